/*
 * Robolectric tests that start MenuActivity from the manifest's launcher intent. They check its
 * letter list and the title list of the selected letter, then the ContentTabir that a title opens,
 * including the text its share button sends. launch resets the static fields that would otherwise
 * keep values from an earlier launch: VocabSelection and tabir_selection on MenuActivity, and
 * mInstance and isAppbrainLoaded on PTAManager. field and setStatic reach PTAManager's private
 * fields by reflection and are also used by PTAManagerTest. row runs pending main-looper work
 * before looking up a holder, and openTitle clicks a title and builds the activity that the click
 * started.
 */
package com.quabetec.tabirkhab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Layout;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pandora.Pandora;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** Starts the app from the manifest's launcher intent, as on a fresh process. */
    static MenuActivity launch() throws Exception {
        // onCreate's ChangeList filters titles by VocabSelection, so a value left by an earlier
        // test would change the starting title list.
        MenuActivity.VocabSelection = 1;
        MenuActivity.tabir_selection = -1;
        // Both PTAManager statics are cleared so nothing carries over from an earlier launch; the
        // start test then expects the manager's context to be the new activity.
        setStatic("mInstance", null);
        setStatic("isAppbrainLoaded", false);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher is not MenuActivity, since every test here starts
        // from it.
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
    }

    /**
     * Pass null as the target to read a static field, as PTAManagerTest does for isAppbrainLoaded.
     */
    static Object field(Object target, String name) throws Exception {
        Field field = PTAManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    static void setStatic(String name, Object value) throws Exception {
        Field field = PTAManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static RecyclerView.ViewHolder row(MenuActivity activity, int list, int position) {
        // Idling the main looper runs the pending layout, so findViewHolderForAdapterPosition
        // finds a bound holder instead of returning null for a row not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position);
    }

    static ContentTabir openTitle(MenuActivity activity, int position) {
        ((TabirAdapter.ViewHolder) row(activity, R.id.tabir_list, position)).back.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent is built into a new ContentTabir through setup, so the tests see it
        // after its onCreate has run.
        return Robolectric.buildActivity(ContentTabir.class, intent).setup().get();
    }

    private static void assertLetter(MenuActivity activity, int position, int drawable, int color) {
        AlephbaAdapter.ViewHolder holder = (AlephbaAdapter.ViewHolder) row(activity, R.id.alephba_list, position);
        // getCreatedFromResId shows which drawable the row's ImageView was made from: choose_btn
        // for the selected letter and btn for the others.
        assertEquals(drawable, shadowOf(holder.back.getDrawable()).getCreatedFromResId());
        assertEquals(color, holder.season.getCurrentTextColor());
    }

    private static int titleCount(MenuActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.tabir_list)).getAdapter().getItemCount();
    }

    @Test
    public void startShowsLettersAndFirstLetterTitlesWithAdsSetUp() throws Exception {
        MenuActivity activity = launch();
        RecyclerView letters = activity.findViewById(R.id.alephba_list);
        // One row for each entry of the alephba string array that the adapter is given; the array
        // is expected to hold 32.
        assertEquals(32, letters.getAdapter().getItemCount());
        AlephbaAdapter.ViewHolder first = (AlephbaAdapter.ViewHolder) row(activity, R.id.alephba_list, 0);
        assertEquals("الف", first.season.getText().toString());
        assertSame(((AlephbaAdapter) letters.getAdapter()).fontY, first.season.getTypeface());
        assertLetter(activity, 0, R.drawable.choose_btn, Color.WHITE);
        assertLetter(activity, 1, R.drawable.btn, Color.BLACK);

        // Letter 1 starts selected, so only entries whose first field is 1 are listed, and the
        // asset is expected to hold two of them.
        assertEquals(2, titleCount(activity));
        TabirAdapter.ViewHolder title = (TabirAdapter.ViewHolder) row(activity, R.id.tabir_list, 0);
        assertEquals("آب", title.season.getText().toString());
        assertSame(((TabirAdapter) ((RecyclerView) activity.findViewById(R.id.tabir_list)).getAdapter()).fontY,
                title.season.getTypeface());

        PTAManager manager = PTAManager.getInstance(activity);
        assertSame(activity, field(manager, "context"));
        assertEquals(activity.getString(R.string.tapsell_interstitial_banner), field(manager, "tapsellInterstitialId"));
        // After launch the Pandora banner must be active, which the set-up calls in onCreate are
        // expected to have done.
        assertTrue(Pandora.get().is_Banner_Code_Ready());
    }

    @Test
    public void pickingALetterMovesTheHighlightAndShowsItsTitles() throws Exception {
        MenuActivity activity = launch();
        ((AlephbaAdapter.ViewHolder) row(activity, R.id.alephba_list, 1)).back.performClick();
        // Tapping row 1 sets the one-based VocabSelection to 2 and moves the highlight from row 0
        // to row 1.
        assertEquals(2, MenuActivity.VocabSelection);
        assertLetter(activity, 0, R.drawable.btn, Color.BLACK);
        assertLetter(activity, 1, R.drawable.choose_btn, Color.WHITE);
        assertEquals(1, titleCount(activity));
        assertEquals("باران", ((TabirAdapter.ViewHolder) row(activity, R.id.tabir_list, 0)).season.getText().toString());

        ((AlephbaAdapter.ViewHolder) row(activity, R.id.alephba_list, 2)).back.performClick();
        assertEquals(3, MenuActivity.VocabSelection);
        // Letter 3 has no entries, so the title list becomes empty instead of keeping the previous
        // letter's titles.
        assertEquals(0, titleCount(activity));
    }

    @Test
    public void tappingATitleOpensItsInterpretation() throws Exception {
        MenuActivity activity = launch();
        int toasts = ShadowToast.shownToastCount();
        ContentTabir content = openTitle(activity, 0);
        // tabir_selection holds the zero-based adapter position, so the first title gives 0,
        // unlike the one-based VocabSelection.
        assertEquals(0, MenuActivity.tabir_selection);
        // The opened row is drawn at half alpha while the other row stays at full alpha.
        assertEquals(0.5f, ((TabirAdapter.ViewHolder) row(activity, R.id.tabir_list, 0)).back.getAlpha(), 0f);
        assertEquals(1f, ((TabirAdapter.ViewHolder) row(activity, R.id.tabir_list, 1)).back.getAlpha(), 0f);

        assertEquals("آب", content.header.getText().toString());
        assertTrue(content.txt.getText().toString().startsWith("دیدن آب زلال"));
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, content.txt.getJustificationMode());
        assertSame(content.fontY, content.header.getTypeface());
        assertSame(content.fontY, content.txt.getTypeface());
        ViewGroup banner = content.findViewById(R.id.Banner);
        // The Banner container must hold a view whose context is the ContentTabir itself, not the
        // menu.
        assertTrue(banner.getChildCount() > 0);
        assertSame(content, banner.getChildAt(0).getContext());
        // Opening the content is expected to show exactly one Toast, which is how a shown ad
        // appears in these tests.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    private static String share(ContentTabir content) {
        int toasts = ShadowToast.shownToastCount();
        content.share.performClick();
        // Sharing also shows exactly one Toast before it starts the chooser.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        Intent chooser = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent as its EXTRA_INTENT, and the shared text is
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareSendsTitleFirstSixtyCharactersAndStoreLine() throws Exception {
        MenuActivity activity = launch();
        String store = "دریافت اپلیکیشن از لینک زیر:\n"
                + "https://play.google.com/store/apps/details?id=com.quabetec.tabirkhab";
        ContentTabir longContent = openTitle(activity, 0);
        String content = longContent.data.getContent();
        // A long entry is cut: the title line, then content.substring(0, 60) plus "...", then the
        // store lines. For example, a 100-character content keeps only its first 60 characters.
        assertEquals(" تعبیر خواب « آب»\n" + content.substring(0, 60) + "...\n" + store, share(longContent));

        ContentTabir shortContent = openTitle(activity, 1);
        // The short entry's whole content is kept and followed by the same "...", so that suffix
        // is added whether or not the text was cut.
        assertEquals(" تعبیر خواب « آتش»\nآتش در خواب نشان شور و نیروست....\n" + store, share(shortContent));
    }

    @Test
    public void backClosesTheInterpretation() throws Exception {
        ContentTabir content = openTitle(launch(), 0);
        content.back.performClick();
        // The back button in ContentTabir only has to finish it; the menu stays beneath.
        assertTrue(content.isFinishing());
    }
}
