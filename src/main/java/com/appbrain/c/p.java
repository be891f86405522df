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
  private final Map<String, String> a;
  private final Map<String, Long> b;
  private final File c;
  final AtomicBoolean d;
  private final AtomicInteger e;
  private final AtomicInteger f_3;

  private static final HashMap<String, p> h = new HashMap<String, p>();

  /**
   * Returns one shared instance per name, so every caller of the same name shares one set of maps.
   * The first call loads "ab/<name>.dat" from the files dir. Without that file, it imports the
   * SharedPreferences file of the same name.
   */
  public static p a(String name, Context context) {
    synchronized (h) {
      p prefs = h.get(name);
      if (prefs == null) {
        File internalFiles = context.getFilesDir();
        File folder = new File(internalFiles, "ab");
        // The folder must exist before the first save, because the file output stream does not
        // create parent directories.
        folder.mkdirs();
        File file = new File(folder, name + ".dat");
        prefs = new p(file);
        boolean loaded = false;
        if (file.exists()) {
          prefs.b();
          loaded = true;
        }
        // The import runs only when no .dat file exists, so later changes to the old
        // SharedPreferences file are never picked up.
        if (!loaded) {
          // import from the SharedPreferences file of the same name, if there is one
          String prefsDir = context.getFilesDir().getParent();
          File prefsFile = new File(new File(prefsDir, "shared_prefs"), name + ".xml");
          if (prefsFile.exists()) {
            prefs.a(context.getSharedPreferences(name, 0));
          }
        }
        h.put(name, prefs);
      }
      return prefs;
    }
  }

  @SuppressWarnings("unchecked")
  private synchronized void a(SharedPreferences prefs) {
    Map<String, ?> all = prefs.getAll();
    for (Map.Entry<String, ?> entry : all.entrySet()) {
      Object value = entry.getValue();
      if (value instanceof String) {
        a.put(entry.getKey(), (String) value);
      } else if (value instanceof Integer) {
        b.put(entry.getKey(), ((Integer) value).longValue());
      } else if (value instanceof Long) {
        b.put(entry.getKey(), (Long) value);
      } else if (value instanceof Boolean) {
        b.put(entry.getKey(), (long) (((Boolean) value) ? 1 : 0));
      } else {
        ag.a("Unhandled value type:  " + entry.getKey() + " " + value + " " + value.getClass());
      }
    }
    a().commit();
  }

  private p(File f) {
    a = new HashMap<String, String>();
    b = new HashMap<String, Long>();
    c = f;
    d = new AtomicBoolean();
    e = new AtomicInteger(0);
    // e counts apply calls and f_3 holds the count last written. Starting at -1 means the first
    // save always writes, since 1 > -1.
    f_3 = new AtomicInteger(-1);
  }

  private static void a(File f) {
    if (f.exists() && !f.canWrite()) {
      ag.a("making file " + f + " writable.");
      f.setWritable(true);
    }
  }

  private static void a(File f, byte[] data) throws IOException {
    a(f);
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
  Runnable g_2 = new Runnable() {
    @Override
    public void run() {
      try {
        File realFile = c;
        // Locking on f_3 keeps two saves from writing the file at the same time.
        synchronized (f_3) {
          int curCount = e.get();
          // If nothing was applied since the last successful write, the save is skipped. For
          // example, with e = 3 and f_3 = 3 there is nothing to do.
          if (curCount <= f_3.get()) {
            return;
          }
          ByteArrayOutputStream os = new ByteArrayOutputStream(32768);
          CodedOutputStream out = CodedOutputStream.newInstance(os, 128);

          Map<String, String> stringsCopy;
          Map<String, Long> longsCopy;
          // The maps are copied under the instance lock, so readers and editors are not blocked
          // during serialization and file I/O.
          synchronized (p.this) {
            stringsCopy = new HashMap<String, String>(a);
            longsCopy = new HashMap<String, Long>(b);
          }

          for (Map.Entry<String, String> entry : stringsCopy.entrySet()) {
            out.writeStringNoTag(entry.getKey());
            out.writeStringNoTag(entry.getValue());
          }
          // The file layout is string key/value pairs, then the marker, then key/long pairs, then
          // the marker. A key equal to the marker would end its section early on reading.
          out.writeStringNoTag("~~%%!!");

          for (Map.Entry<String, Long> entry : longsCopy.entrySet()) {
            out.writeStringNoTag(entry.getKey());
            out.writeInt64NoTag(entry.getValue().longValue());
          }
          out.writeStringNoTag("~~%%!!");
          out.flush();
          os.close();

          byte[] data = os.toByteArray();

          // Writing to a temporary file and renaming it means a failed write leaves the previous
          // file intact.
          final File tmpFile = new File(realFile.getPath() + ".tmp");
          a(tmpFile, data);
          a(realFile);
          // If the rename fails, the target is deleted and the rename retried. Only when that also
          // fails are the bytes written over the real file directly.
          if (!tmpFile.renameTo(realFile)) {
            ag.a("rename " + tmpFile + " to " + realFile + " failed.");
            if (!realFile.delete()) {
              ag.a("unable to delete file " + realFile);
            }
            boolean saved = false;
            if (!tmpFile.exists()) {
              ag.a("temp file is gone after failed rename " + tmpFile);
            } else {
              if (tmpFile.renameTo(realFile)) {
                ag.a("rename succeeded after deleting target file");
                saved = true;
              }
            }
            if (!saved) {
              ag.a("writing file directly");
              a(realFile, data);
            }
          }
          // This is set only after a successful write. An exception leaves f_3 behind e, so the
          // next save retries.
          f_3.set(curCount);
        }
      } catch (Exception e) {
        ag.a("Couldn't write to " + c, e);
      }
    }
  };

  /**
   * Reads the contents of the file and populates the local containers.
   */
  private void b() {
    InputStream is = null;
    try {
      is = new BufferedInputStream(new FileInputStream(c), 32768);
      CodedInputStream in = CodedInputStream.newInstance(is);
      // Reading stops at each marker. If an exception occurs, entries read before the failure stay
      // in the maps.
      synchronized (p.this) {
        while (true) {
          String key = in.readStringRequireUtf8();
          if ("~~%%!!".equals(key)) {
            break;
          }
          String value = in.readStringRequireUtf8();
          a.put(key, value);
        }
        while (true) {
          String key = in.readStringRequireUtf8();
          if ("~~%%!!".equals(key)) {
            break;
          }
          long value = in.readInt64();
          b.put(key, value);
        }
      }
    } catch (Exception e) {
      ag.a("Error reading from " + c, e);
      // Only data that does not decode deletes the file; other read errors leave it on disk.
      if (e instanceof InvalidProtocolBufferException) {
        try {
          c.delete();
        } catch (Exception e2) {
          // ignore
        }
      }
    } finally {
      ab.a(is);
    }
  }

  public final synchronized String a(String key, String defaultValue) {
    String val = a.get(key);
    return val != null ? val : defaultValue;
  }

  /**
   * The stored long is narrowed with intValue, so values outside the int range wrap.
   */
  public final synchronized int a(String key, int defaultValue) {
    Long val = b.get(key);
    return val == null ? defaultValue : val.intValue();
  }

  public final synchronized long a(String key, long defaultValue) {
    Long val = b.get(key);
    return val == null ? defaultValue : val;
  }

  /**
   * True if the key is in either the string map or the long map.
   */
  public final synchronized boolean a(String key) {
    return a.containsKey(key) || b.containsKey(key);
  }

  /**
   * Each put, remove or clear changes the shared maps immediately and is visible to readers before
   * commit or apply. Those two calls only schedule persisting.
   */
  public final SharedPreferences.Editor a() {
    return new SharedPreferences.Editor() {

      @Override
      public android.content.SharedPreferences.Editor remove(String key) {
        synchronized (p.this) {
          p.this.a.remove(key);
          p.this.b.remove(key);
        }
        return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putStringSet(String key,
          Set<String> values) {
        throw new UnsupportedOperationException();
      }

      @Override
      public android.content.SharedPreferences.Editor putString(String key, String value) {
        synchronized (p.this) {
          p.this.a.put(key, value);
        }
        return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putLong(String key, long value) {
        synchronized (p.this) {
          p.this.b.put(key, value);
        }
        return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putInt(String key, int value) {
        synchronized (p.this) {
          p.this.b.put(key, (long) value);
        }
        return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putFloat(String key, float value) {
        synchronized (p.this) {
          // The float is stored as its raw int bits. Read it with the int getter and
          // Float.intBitsToFloat.
          p.this.b.put(key, (long) Float.floatToIntBits(value));
        }
        return this;
      }

      @Override
      public android.content.SharedPreferences.Editor putBoolean(String key, boolean value) {
        synchronized (p.this) {
          p.this.b.put(key, value ? 1L : 0L);
        }
        return this;
      }

      @Override
      public android.content.SharedPreferences.Editor clear() {
        synchronized (p.this) {
          p.this.a.clear();
          p.this.b.clear();
        }
        return this;
      }

      @Override
      public boolean commit() {
        // Commit does not wait for the write and returns true even if the later save fails.
        apply();
        return true;
      }

      @Override
      public void apply() {
        // The count rises before scheduling, so the pending save sees this change as unwritten.
        // While d is true, further applies only raise the count and share the save already
        // scheduled.
        e.incrementAndGet();
        if (d.compareAndSet(false, true)) {
          // save once after a short delay, allowing a new save to be scheduled afterwards
          ah.a(new Runnable() {
            @Override
            public void run() {
              // The flag is cleared before writing, so applies made during the write schedule
              // another save.
              d.set(false);
              g_2.run();
            }
          }, 100);
        }
      }
    };
  }
}
