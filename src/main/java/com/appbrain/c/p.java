/*
 * Keeps string and long values per name in memory and stores them in a file under an "ab" folder
 * in the app's files directory, with a SharedPreferences.Editor for writes. The static a(String,
 * Context) returns one shared instance per name. It fills that instance from the .dat file if one
 * exists, otherwise from a same-named SharedPreferences XML file. Getters and editor calls lock
 * the instance. Each apply raises applyCount and schedules at most one pending save. save copies
 * both maps under the lock, encodes them with CodedOutputStream, and writes them through a .tmp
 * file; load reads the same layout back.
 */
package com.appbrain.c;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class p {
  /**
   * String values by key, read and changed only while holding the instance lock, as longs is.
   */
  private final Map<String, String> strings;
  private final Map<String, Long> longs;
  private final File file;
  /**
   * True from the moment apply schedules a save until that save starts to run, so a burst of
   * applies shares one scheduled save.
   */
  final AtomicBoolean saveScheduled;
  private final AtomicInteger applyCount;
  private final AtomicInteger writtenCount;

  /**
   * Instances by name, guarded by locking the map itself; entries are never removed, so each name
   * keeps one p for the life of the process and all callers share its maps.
   */
  private static final HashMap<String, p> stores = new HashMap<String, p>();

  /**
   * Because instances are cached, the file is read at most once per name; later calls return the
   * cached object even if the file has changed on disk since.
   */
  public static p a(String name, Context context) {
    synchronized (stores) {
      p prefs = stores.get(name);
      if (prefs == null) {
        File internalFiles = context.getFilesDir();
        File folder = new File(internalFiles, "ab");
        folder.mkdirs();
        File file = new File(folder, name + ".dat");
        prefs = new p(file);
        boolean loaded = false;
        // Once the .dat file exists, the XML import is skipped even if load fails and reads
        // nothing.
        if (file.exists()) {
          prefs.load();
          loaded = true;
        }
        if (!loaded) {
          // import from the SharedPreferences file of the same name, if there is one
          String prefsDir = context.getFilesDir().getParent();
          // The XML file is looked for in shared_prefs, next to the files directory; without it
          // the store starts empty and no save is scheduled.
          File prefsFile = new File(new File(prefsDir, "shared_prefs"), name + ".xml");
          if (prefsFile.exists()) {
            prefs.importFrom(context.getSharedPreferences(name, Context.MODE_PRIVATE));
          }
        }
        stores.put(name, prefs);
      }
      return prefs;
    }
  }

  @SuppressWarnings("unchecked")
  private synchronized void importFrom(SharedPreferences prefs) {
    Map<String, ?> all = prefs.getAll();
    for (Map.Entry<String, ?> entry : all.entrySet()) {
      Object value = entry.getValue();
      if (value instanceof String) {
        strings.put(entry.getKey(), (String) value);
      } else if (value instanceof Integer) {
        longs.put(entry.getKey(), ((Integer) value).longValue());
      } else if (value instanceof Long) {
        longs.put(entry.getKey(), (Long) value);
      } else if (value instanceof Boolean) {
        longs.put(entry.getKey(), (Boolean) value ? 1L : 0L);
      } else {
        ag.a("Unhandled value type:  " + entry.getKey() + " " + value + " " + value.getClass());
      }
    }
    // Schedules a save of the imported values, so the .dat file, once written, is what later
    // processes load.
    a().commit();
  }

  private p(File f) {
    strings = new HashMap<String, String>();
    longs = new HashMap<String, Long>();
    file = f;
    saveScheduled = new AtomicBoolean();
    applyCount = new AtomicInteger(0);
    // applyCount counts apply calls and writtenCount holds the count last written. Starting at -1
    // means the first save always writes, since 1 > -1.
    writtenCount = new AtomicInteger(-1);
  }

  /**
   * Acts only on a file that exists and is not writable; the result of setWritable is not checked.
   */
  private static void makeWritable(File f) {
    if (f.exists() && !f.canWrite()) {
      ag.a("making file " + f + " writable.");
      f.setWritable(true);
    }
  }

  /**
   * Replaces the whole content of f with data. An IOException goes to the caller, and os reaches
   * ab.a in finally on every path, even as null when opening failed.
   */
  private static void writeFile(File f, byte[] data) throws IOException {
    makeWritable(f);
    FileOutputStream os = null;
    try {
      os = new FileOutputStream(f);
      os.write(data);
    } finally {
      ab.a(os);
    }
  }

  /**
   * Writes the currently loaded data to the file through a temporary file.
   */
  Runnable save = new Runnable() {
    @Override
    public void run() {
      try {
        // Locking on writtenCount keeps two saves from writing the file at the same time.
        synchronized (writtenCount) {
          // applyCount is read before the maps are copied, so an apply that raises the count after
          // this point causes another write later, even if its change is already in this copy.
          int curCount = applyCount.get();
          // If nothing was applied since the last successful write, the save is skipped. For
          // example, with applyCount = 3 and writtenCount = 3 there is nothing to do.
          if (curCount <= writtenCount.get()) {
            return;
          }
          ByteArrayOutputStream os = new ByteArrayOutputStream(32768);
          CodedOutputStream out = CodedOutputStream.newInstance(os, 128);

          Map<String, String> stringsCopy;
          Map<String, Long> longsCopy;
          // The copy is taken under the instance lock so that editor calls can go on while
          // encoding and file writes run outside it; the lock order here is writtenCount first,
          // then the instance.
          synchronized (p.this) {
            stringsCopy = new HashMap<String, String>(strings);
            longsCopy = new HashMap<String, Long>(longs);
          }

          for (Map.Entry<String, String> entry : stringsCopy.entrySet()) {
            out.writeStringNoTag(entry.getKey());
            out.writeStringNoTag(entry.getValue());
          }
          // load ends a section when it reads this separator string where a key is expected.
          out.writeStringNoTag("~~%%!!");

          for (Map.Entry<String, Long> entry : longsCopy.entrySet()) {
            out.writeStringNoTag(entry.getKey());
            // Longs are written as varint int64 without tags, which load reads back with
            // readInt64.
            out.writeInt64NoTag(entry.getValue().longValue());
          }
          out.writeStringNoTag("~~%%!!");
          out.flush();
          os.close();

          byte[] data = os.toByteArray();

          // Writing a .tmp file first and renaming it leaves the old file whole if the write stops
          // partway.
          final File tmpFile = new File(file.getPath() + ".tmp");
          writeFile(tmpFile, data);
          makeWritable(file);
          // Fallback order: rename; if that fails, delete the target and rename again; if the temp
          // file is gone or the second rename also fails, write the data straight to the target.
          if (!tmpFile.renameTo(file)) {
            ag.a("rename " + tmpFile + " to " + file + " failed.");
            if (!file.delete()) {
              ag.a("unable to delete file " + file);
            }
            boolean saved = false;
            if (!tmpFile.exists()) {
              ag.a("temp file is gone after failed rename " + tmpFile);
            } else {
              if (tmpFile.renameTo(file)) {
                ag.a("rename succeeded after deleting target file");
                saved = true;
              }
            }
            if (!saved) {
              ag.a("writing file directly");
              writeFile(file, data);
            }
          }
          // This is set only after a successful write. An exception leaves writtenCount behind
          // applyCount, so the next save retries.
          writtenCount.set(curCount);
        }
      } catch (Exception e) {
        ag.a("Couldn't write to " + file, e);
      }
    }
  };

  /**
   * Reads the contents of the file and populates the local containers.
   */
  private void load() {
    // The instance lock is held for the whole decode. A truncated or malformed file throws, and
    // the pairs read before the error stay in the maps.
    InputStream is = null;
    try {
      is = new BufferedInputStream(new FileInputStream(file), 32768);
      CodedInputStream in = CodedInputStream.newInstance(is);
      synchronized (p.this) {
        while (true) {
          String key = in.readStringRequireUtf8();
          if ("~~%%!!".equals(key)) {
            break;
          }
          String value = in.readStringRequireUtf8();
          strings.put(key, value);
        }
        while (true) {
          String key = in.readStringRequireUtf8();
          if ("~~%%!!".equals(key)) {
            break;
          }
          long value = in.readInt64();
          longs.put(key, value);
        }
      }
    } catch (Exception e) {
      ag.a("Error reading from " + file, e);
      // Only data that does not decode deletes the file; other read errors leave it on disk.
      if (e instanceof InvalidProtocolBufferException) {
        try {
          file.delete();
        } catch (Exception e2) {
          // ignore
        }
      }
    } finally {
      ab.a(is);
    }
  }

  public final synchronized String a(String key, String defaultValue) {
    String val = strings.get(key);
    return val != null ? val : defaultValue;
  }

  /**
   * Narrows with intValue, keeping the low 32 bits; a stored 4294967297 returns 1.
   */
  public final synchronized int a(String key, int defaultValue) {
    Long val = longs.get(key);
    return val == null ? defaultValue : val.intValue();
  }

  public final synchronized long a(String key, long defaultValue) {
    Long val = longs.get(key);
    return val == null ? defaultValue : val;
  }

  /**
   * True if the key is in either map, whatever its type.
   */
  public final synchronized boolean a(String key) {
    return strings.containsKey(key) || longs.containsKey(key);
  }

  /**
   * Each call returns a new editor whose puts and removes change the shared maps at once under the
   * instance lock. commit and apply only raise applyCount and may hand a save Runnable to ah.a.
   */
  public final SharedPreferences.Editor a() {
    return new SharedPreferences.Editor() {

      @Override
      public android.content.SharedPreferences.Editor remove(String key) {
        synchronized (p.this) {
          p.this.strings.remove(key);
          p.this.longs.remove(key);
        }
        return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putStringSet(String key,
          Set<String> values) {
        // String sets cannot be stored, as there is no map for them.
        throw new UnsupportedOperationException();
      }

      @Override
      public android.content.SharedPreferences.Editor putString(String key, String value) {
        synchronized (p.this) {
          p.this.strings.put(key, value);
        }
        return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putLong(String key, long value) {
        synchronized (p.this) {
          p.this.longs.put(key, value);
        }
        return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putInt(String key, int value) {
        synchronized (p.this) {
          p.this.longs.put(key, (long) value);
        }
        return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putFloat(String key, float value) {
        synchronized (p.this) {
          // Stores the raw float bits as a long; 1.0f is stored as 1065353216, and a(key, 0)
          // returns that number.
          p.this.longs.put(key, (long) Float.floatToIntBits(value));
        }
        return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putBoolean(String key, boolean value) {
        synchronized (p.this) {
          // Booleans are stored as 1 or 0, the same as in importFrom.
          p.this.longs.put(key, value ? 1L : 0L);
        }
        return this;
      }

      @Override
      public android.content.SharedPreferences.Editor clear() {
        synchronized (p.this) {
          // Clears both maps at once; values put earlier through this editor are lost, while later
          // puts are kept.
          p.this.strings.clear();
          p.this.longs.clear();
        }
        return this;
      }

      @Override
      public boolean commit() {
        // Returns true without waiting for the write or learning whether it worked.
        apply();
        return true;
      }

      @Override
      public void apply() {
        // The count rises before scheduling, so the pending save sees this change as unwritten.
        // While saveScheduled is true, further applies only raise the count and share the save
        // already scheduled.
        applyCount.incrementAndGet();
        if (saveScheduled.compareAndSet(false, true)) {
          // save once after a short delay, allowing a new save to be scheduled afterwards
          ah.a(new Runnable() {
            @Override
            public void run() {
              // The flag is cleared before save.run, so an apply that arrives during the write
              // schedules another save, and its higher applyCount makes that save write again.
              saveScheduled.set(false);
              save.run();
            }
          }, 100);
        }
      }
    };
  }
}
