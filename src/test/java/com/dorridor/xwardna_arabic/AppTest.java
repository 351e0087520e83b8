/*
 * Robolectric tests that drive the app the way a user does: open the launcher, tap a home tile,
 * then tap rows on the screens that follow. Each screen is built by Host from the intent that the
 * previous screen started. Tests that need network data start the local recipe server process and
 * keep it in server, and stopServer kills it after every test. Each test therefore starts from the
 * server's initial data, while changes made within a test, such as views and ratings, persist
 * across its screens. Waits run the main looper through Host.runUntil, because network answers
 * arrive on it. The tall qualifier screen lets every home tile and category row be laid out as a
 * child view.
 */
package com.dorridor.xwardna_arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Each job of the app, as a user does it from the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AppTest {
    /**
     * Null unless the test started the server; waitFor lets the old process exit before the next
     * test starts a new one on port 443.
     */
    private Process server;

    @After
    public void stopServer() throws InterruptedException {
        // A test may already have called stopServer itself; calling destroy and waitFor again on a
        // process that has exited returns at once.
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    /**
     * Launches a fresh home screen each time and taps tile position. By the order checked in the
     * first test, tiles 0 to 7 open Category, Images, YoutubeVideo, Users, Top10Food, SendPic,
     * AboutUs and SocialMedia.
     */
    private static Activity tile(int position) {
        return tapWhenLoaded(Host.launch(), R.id.rv, position);
    }

    private static Activity row(Activity screen, int list, int position) {
        // The click goes through the ListView's item click listener, as a tap would, and Host.next
        // then builds the screen that the listener started, or fails if it started none.
        shadowOf((ListView) screen.findViewById(list)).performItemClick(position);
        return Host.next(screen);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int drawable(View view, int id) {
        // Robolectric records the resource id a drawable was created from, so images compare as
        // R.drawable ids rather than pixels.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Waits until the list shows the row at position, then taps it. */
    private static Activity tapWhenLoaded(Activity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        // The holder is null until the row has data and has been laid out, which for network lists
        // happens only after the answer arrives; runUntil gives up after 20 seconds.
        Host.runUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Host.next(screen);
    }

    /** The row at position, bound afresh, so rows off the screen can be read too. */
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A RecyclerView lays out only the rows that fit on screen, so reading row 11 of 12 needs
        // a holder made and bound here rather than found among the children.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static RecyclerView loaded(Activity screen, int list) {
        RecyclerView rows = screen.findViewById(list);
        // Returns as soon as an adapter is attached, which may be before any row is laid out.
        Host.runUntil(() -> rows.getAdapter() != null);
        return rows;
    }

    private static void waitForLog(String tag, int count) {
        // Log counts accumulate over a test, so a second wait for the same tag asks for 2, not 1.
        Host.runUntil(() -> ShadowLog.getLogsForTag(tag).size() >= count);
    }

    @Test
    public void homeShowsEightTilesInTwoColumnsAndEachOpensItsScreen() {
        Activity home = Host.launch();
        // Host.launch wrote DEVICE_ID into Settings.Secure before starting the app, so this checks
        // that the app read it from there.
        assertEquals(Host.DEVICE_ID, MainActivity.androidId);
        RecyclerView tiles = home.findViewById(R.id.rv);
        // getChildCount counts only laid-out rows, so 8 relies on the tall screen from the class's
        // qualifiers.
        assertEquals(8, tiles.getChildCount());
        assertEquals(2, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        Class<?>[] screens = {Category.class, Images.class, YoutubeVideo.class, Users.class,
                Top10Food.class, SendPic.class, AboutUs.class, SocialMedia.class};
        for (int i = 0; i < screens.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the screen its own tap started.
            tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void categoriesShowTenRowsAndOpenFoodWithTheLabel() {
        Activity category = tile(0);
        ListView list = category.findViewById(R.id.androidList);
        assertEquals(10, list.getChildCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(String.valueOf(i + 1), text(list.getChildAt(i), R.id.txt));
            // Assumes the drawables from ff01 onward have consecutive resource ids, so that row i
            // shows ff01 + i.
            assertEquals(R.drawable.ff01 + i, drawable(list.getChildAt(i), R.id.img));
        }
        shadowOf(list).performItemClick(3);
        Intent food = shadowOf(category).getNextStartedActivity();
        assertEquals(Food.class.getName(), food.getComponent().getClassName());
        // Row 3 is labelled "4"; the extra carries the row's label, not its position.
        assertEquals("4", food.getStringExtra("foodcategory"));
    }

    @Test
    public void aCategoryListsItsOwnRecipesFromTheDatabase() throws Exception {
        // A copy that can't read the asset fails and leaves no file, so the visit copies it again.
        AssetManager noAssets = AssetManager.class.getConstructor().newInstance();
        Context unreadable = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return noAssets;
            }
        };
        // The failed copy must leave no file behind, otherwise the visit below would open a broken
        // database instead of copying it again.
        assertThrows(Error.class, () -> new MyDBHandler(unreadable, null, null, MyDBHandler.DATABASE_VERSION).loadHandler("1"));
        Activity category = tile(0);
        // Row 0 opens category "1", whose recipes are checked in database order.
        ListView soups = row(category, R.id.androidList, 0).findViewById(R.id.lstt);
        assertEquals(3, soups.getChildCount());
        assertEquals("شوربة العدس", text(soups.getChildAt(0), R.id.txtf));
        assertEquals(R.drawable.a1, drawable(soups.getChildAt(0), R.id.imgf));
        assertEquals("شوربة الدجاج", text(soups.getChildAt(2), R.id.txtf));
        // The second visit reads the database copied on the first.
        ListView salads = row(category, R.id.androidList, 1).findViewById(R.id.lstt);
        assertEquals(2, salads.getChildCount());
        assertEquals("تبولة", text(salads.getChildAt(0), R.id.txtf));
        assertEquals(R.drawable.a5, drawable(salads.getChildAt(1), R.id.imgf));
    }

    @Test
    public void aRecipeShowsItsNameImageIngredientsAndMethod() {
        // Opens category row 2 (label "3"), then the second recipe of that list.
        Activity detail = row(row(tile(0), R.id.androidList, 2), R.id.lstt, 1);
        View screen = detail.getWindow().getDecorView();
        assertEquals("مقلوبة", text(screen, R.id.txxt));
        assertEquals(R.drawable.a7, drawable(screen, R.id.imgg));
        // The expected text is an escaped label, the ingredients, two newlines, a second escaped
        // label and the method, all in one TextView.
        assertEquals("\u0627\u0644\u0645\u0642\u0627\u062f\u06cc\u0631: \n" + "أرز، باذنجان، دجاج، بهارات" + "\n\n"
                + "\u0637\u0631\u06cc\u0642\u0629 \u0627\u0644\u0639\u0645\u0644 : \n"
                + "يقلى الباذنجان ويرص في القدر مع الدجاج والأرز، ثم يطهى ويقلب في الطبق.", text(screen, R.id.tttx));
        // The scrolling movement method lets the long text scroll inside its own view.
        assertTrue(((TextView) detail.findViewById(R.id.tttx)).getMovementMethod() instanceof ScrollingMovementMethod);
    }

    @Test
    public void theDetailAdapterBindsARecipeIntoTheDetailLayout() {
        Activity food = row(tile(0), R.id.androidList, 4);
        // The database was copied by the visit in the line above, so this handler reads it
        // directly for category "5".
        ArrayList<Food_Items> fish = new MyDBHandler(food, null, null, MyDBHandler.DATABASE_VERSION).loadHandler("5");
        // A null convertView makes the adapter inflate a new row; the LinearLayout only serves as
        // a parent for the layout params.
        View view = new FoodDetail_Adapter(food, fish).getView(0, null, new LinearLayout(food));
        assertEquals("سمك مشوي", text(view, R.id.txxt));
        assertEquals(R.drawable.a9, drawable(view, R.id.imgg));
        // Contains, not equals, so the labels around the ingredients and the method are not pinned
        // here.
        assertTrue(text(view, R.id.tttx).contains("سمك، ليمون، ثوم، كمون، زيت زيتون"));
        assertTrue(text(view, R.id.tttx).contains("يتبل السمك بالثوم والليمون والكمون ويشوى في الفرن عشرين دقيقة."));
    }

    @Test
    public void picturesListTheServersPicturesAndATapOpensItsDetail() throws Exception {
        server = Host.startServer();
        Activity images = tile(1);
        RecyclerView list = loaded(images, R.id.recycler_view);
        // getItemCount, not getChildCount, because only some of the 12 cards fit on screen.
        assertEquals(12, list.getAdapter().getItemCount());
        View card = bound(list, 0);
        assertEquals("Sara", text(card, R.id.member_name));
        assertTrue(text(card, R.id.main_views).startsWith("40 "));
        assertEquals(4.5f, ((RatingBar) card.findViewById(R.id.rated)).getRating(), 0.01f);
        Activity detail = tapWhenLoaded(images, R.id.recycler_view, 0);
        assertEquals(ImageDetail.class, detail.getClass());
        // The extras carry the server's fields for the first picture: its full URL and its id.
        assertEquals("https://recipes.example/apps/foodku/pics/p1.png", detail.getIntent().getStringExtra("imageURL"));
        assertEquals("1", detail.getIntent().getStringExtra("imageID"));
        assertEquals("2", detail.getIntent().getStringExtra("rateNo"));
        waitForLog("Response", 1);
        // The logged Response together with no dialog at all shows that the request was answered
        // rather than failed.
        assertNull("registration failed", ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPictureCountsItsViewAndKeepsThisDevicesRating() throws Exception {
        server = Host.startServer();
        Activity detail = tapWhenLoaded(tile(1), R.id.recycler_view, 2);
        // Opening the detail posts a view; waiting for that response makes sure the counts below
        // come from the server.
        waitForLog("Response_postViews", 1);
        View screen = detail.getWindow().getDecorView();
        assertTrue(text(screen, R.id.userName).endsWith("Layla"));
        assertTrue(text(screen, R.id.detailViews).startsWith("31 "));
        // Three ratings averaging 4.7 in the server's initial data.
        assertTrue(text(screen, R.id.detailRates).matches(".* 3 .* 4.7"));
        RatingBar bar = detail.findViewById(R.id.detailRatingBar);
        // This device has not rated the picture yet, so the server returns 0 for its rating.
        assertEquals(0f, bar.getRating(), 0f);

        // Changing the bar shows a toast and posts the rating for this device's id.
        bar.setRating(2);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("2.0"));
        waitForLog("Response_postRates", 1);

        // Reopening the detail from the home screen reads the server's updated state.
        Activity again = tapWhenLoaded(tile(1), R.id.recycler_view, 2);
        waitForLog("Response_postViews", 2);
        screen = again.getWindow().getDecorView();
        assertTrue(text(screen, R.id.detailViews).startsWith("32 "));
        // Example: three ratings averaging 4.7 sum to about 14.1; adding this device's 2 gives
        // 16.1 over 4, about 4.03, which is shown as 4.0.
        assertTrue(text(screen, R.id.detailRates).matches(".* 4 .* 4.0"));
        // The server keeps a rating per device id, so this device's 2 comes back on the new visit.
        assertEquals(2f, ((RatingBar) again.findViewById(R.id.detailRatingBar)).getRating(), 0f);
    }

    @Test
    public void withoutTheServerPicturesUsersAndTop10ShowTheNoConnectionDialog() {
        // Images, Users and Top10Food, opened with no server running.
        for (int position : new int[] {1, 3, 4}) {
            // Dialogs from earlier passes stay the latest one, so the wait looks for a dialog
            // other than the one seen before this tap.
            Dialog before = ShadowDialog.getLatestDialog();
            tile(position);
            Host.runUntil(() -> ShadowDialog.getLatestDialog() != before);
            assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aFailedRegistrationLeavesTheLoadedListShown() throws Exception {
        server = Host.startServer();
        Activity users = tile(3);
        // Users is opened first so that its first row can be tapped to give the fourth screen,
        // that user's pictures.
        Activity[] screens = {tile(1), users, tile(4), tapWhenLoaded(users, R.id.recycler_view1, 0)};
        for (Activity screen : screens) loaded(screen, list(screen));
        // One Response per screen, so four in all, before the server is stopped.
        waitForLog("Response", screens.length);
        stopServer();
        for (Activity screen : screens) {
            Dialog before = ShadowDialog.getLatestDialog();
            // getMethod finds only public methods, so each of the four screen classes must declare
            // a public getID with no parameters; with the server gone, the call is expected to end
            // in a new dialog.
            screen.getClass().getMethod("getID").invoke(screen);
            Host.runUntil(() -> ShadowDialog.getLatestDialog() != before);
            RecyclerView rows = screen.findViewById(list(screen));
            // The list loaded before the failure must still show its first row after the dialog.
            Host.runUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        }
    }

    private static int list(Activity screen) {
        // The users screen uses its own list id; the picture screens share recycler_view.
        return screen instanceof Users ? R.id.recycler_view1 : R.id.recycler_view;
    }

    @Test
    public void top10ListsTheBestRatedFirstAndAtMostTen() throws Exception {
        server = Host.startServer();
        RecyclerView list = loaded(tile(4), R.id.recycler_view);
        // The server has 12 pictures but returns at most ten, the best rated first.
        assertEquals(10, list.getAdapter().getItemCount());
        // Starts at 5, the highest rating, so the first row always passes.
        float previous = 5;
        for (int i = 0; i < 10; i++) {
            float rating = ((RatingBar) bound(list, i).findViewById(R.id.rated)).getRating();
            assertTrue(rating <= previous);
            previous = rating;
        }
        // The tenth and lowest shown picture is rated 1.
        assertEquals(1f, previous, 0.01f);
    }

    @Test
    public void usersAreRankedByStarsAndATapOpensTheirPictures() throws Exception {
        server = Host.startServer();
        Activity users = tile(3);
        RecyclerView list = loaded(users, R.id.recycler_view1);
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows read as "rank- name", and stars are the sum of all ratings on that user's pictures.
        String[][] ranking = {{"1- Layla", "20"}, {"2- Sara", "19"}, {"3- Omar", "8"}};
        for (int i = 0; i < ranking.length; i++) {
            View row = bound(list, i);
            assertEquals(ranking[i][0], text(row, R.id.userName));
            assertEquals(ranking[i][1], text(row, R.id.stars));
        }
        Activity pictures = tapWhenLoaded(users, R.id.recycler_view1, 0);
        assertEquals(UserDetail.class, pictures.getClass());
        // The top user's id travels as the extra named by Users.ID_USER.
        assertEquals("3", pictures.getIntent().getStringExtra(Users.ID_USER));
    }

    @Test
    public void aUsersPicturesAreTheirsAndATapOpensTheDetail() throws Exception {
        server = Host.startServer();
        // Row 2 of the ranking is Omar, the third user.
        Activity pictures = tapWhenLoaded(tile(3), R.id.recycler_view1, 2);
        RecyclerView list = loaded(pictures, R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            assertEquals("Omar", text(bound(list, i), R.id.member_name));
        }
        Activity detail = tapWhenLoaded(pictures, R.id.recycler_view, 1);
        assertEquals("5", detail.getIntent().getStringExtra("imageID"));
        // Response logs add up across the screens opened in this test, hence 2.
        waitForLog("Response", 2);
        assertNull("registration failed", ShadowDialog.getLatestDialog());
    }

    @Test
    public void videosPlayEachAddressOfTheList() {
        ViewGroup videos = tile(2).findViewById(R.id.videos);
        String[] urls = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.videos);
        assertEquals(urls.length, videos.getChildCount());
        for (int i = 0; i < urls.length; i++) {
            // The WebView must have loaded each array entry exactly as written.
            assertEquals(urls[i], shadowOf((WebView) videos.getChildAt(i)).getLastLoadedUrl());
        }
    }

    @Test
    public void sendAPictureShowsTheTappablePrivacyPolicyLink() {
        TextView privacy = tile(5).findViewById(R.id.privacy);
        assertEquals("Privacy Policy", privacy.getText().toString());
        // The link target comes from the text's first URL span, not from the visible text.
        assertEquals("http://recipes.example/apps/foodku/privacy_policy.html", privacy.getUrls()[0].getURL());
        // Without LinkMovementMethod the span would show but not react to a tap.
        assertTrue(privacy.getMovementMethod() instanceof LinkMovementMethod);
    }

    private static String content(Activity screen) {
        // Expects the screen's layout root, the first child of android.R.id.content, to be a
        // TextView.
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void moreOpensAboutUs() {
        Activity about = tile(6);
        assertEquals(AboutUs.class, about.getClass());
        assertEquals(about.getString(R.string.app_name), content(about));
    }

    @Test
    public void socialMediaShowsItsOwnScreen() {
        Activity social = tile(7);
        assertEquals(SocialMedia.class, social.getClass());
        assertEquals(social.getString(R.string.social_media), content(social));
    }

    @Test
    public void thePictureScreenShowsItsLayout() {
        // No tile leads to PicDetail, so it is started directly from an explicit intent.
        Activity picture = Host.start(new Intent(RuntimeEnvironment.getApplication(), PicDetail.class));
        assertEquals(picture.getString(R.string.app_name), content(picture));
    }
}
