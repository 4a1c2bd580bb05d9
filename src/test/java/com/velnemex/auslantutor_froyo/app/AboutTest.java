/*
 * Tests the about screens in Robolectric. One test walks the about list, opens each of its five
 * pages and checks the page's title, font and leading heading, plus the single image on the third
 * page. The other test calls ImageScaling.calculateScalingFactor directly with a parent measured
 * to a known width. The Screens helpers start activities and fetch the intents they start.
 */
package com.velnemex.auslantutor_froyo.app;

import static com.velnemex.auslantutor_froyo.app.Screens.follow;
import static com.velnemex.auslantutor_froyo.app.Screens.nextStarted;
import static com.velnemex.auslantutor_froyo.app.Screens.rows;
import static com.velnemex.auslantutor_froyo.app.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.velnemex.auslantutor_froyo.app.model.AboutResource.ImageScaling;
import com.velnemex.auslantutor_froyo.app.util.FontUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ridbc.auslan.tutor.keysigns.R;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aboutListsTheVersionAndOpensEachPageWithItsImagesShrunkToFit() throws Exception {
        AboutListActivity about = start(AboutListActivity.class, new Intent());
        List<String> rows = rows(about.findViewById(R.id.home_listview), null);
        // One version row comes first, followed by five page rows.
        assertEquals(6, rows.size());
        assertEquals("Auslan Signs 1.0 (build 1)", rows.get(0));

        // The first page's title is the publisher's name, which its row shows too.
        String[] titles = {rows.get(1), "About Auslan", "Instructions", "Donate", "Credits"};
        String[] headings = {"About", "About Auslan", "Instructions", "Donate", "Credits"};
        // Rows 1 to 5 line up with titles and headings at index row - 1.
        for (int row = 1; row <= 5; row++) {
            about.listViewItemClicked(row);
            // The click starts a page, and that intent is then launched so the page itself can be
            // checked.
            AboutResourceViewActivity page = (AboutResourceViewActivity) follow(nextStarted(about));
            // A fragment commit runs later on the main thread, so the looper must drain before the
            // page text exists.
            shadowOf(Looper.getMainLooper()).idle();
            TextView text = page.findViewById(R.id.aboutHtmlTextView);
            assertSame(FontUtil.customFont, text.getTypeface());
            assertTrue(text.getText().toString().startsWith(headings[row - 1]));
            assertEquals(titles[row - 1], page.getTitle().toString());
            ImageSpan[] images = ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class);
            // On the third page, "Instructions", the single image ends up exactly the display
            // width. SHRINK_TO_FIT gives that result for an image wider than a parent that is
            // either unmeasured or as wide as the screen.
            if (row == 3) {
                assertEquals(1, images.length);
                assertEquals(context.getResources().getDisplayMetrics().widthPixels,
                        images[0].getDrawable().getBounds().width());
            }
        }
    }

    @Test
    public void shrinkToFitScalesWideImagesDownToTheParentAndNeverUp() {
        View parent = new View(context);
        // An exact 400-pixel width makes getMeasuredWidth return 400, so the display-width
        // fallback stays unused.
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        ShapeDrawable wide = new ShapeDrawable();
        wide.setIntrinsicWidth(800);
        ShapeDrawable narrow = new ShapeDrawable();
        narrow.setIntrinsicWidth(200);

        // 800 is more than 400, so the factor is 400 / 800 = 0.5, which is exactly representable,
        // hence the zero delta.
        assertEquals(0.5f, ImageScaling.SHRINK_TO_FIT.calculateScalingFactor(parent, wide), 0f);
        // 200 does not exceed 400, so the factor stays 1 and the image is never enlarged.
        assertEquals(1f, ImageScaling.SHRINK_TO_FIT.calculateScalingFactor(parent, narrow), 0f);
        // NONE returns 1 before any width is read.
        assertEquals(1f, ImageScaling.NONE.calculateScalingFactor(parent, wide), 0f);
    }
}
