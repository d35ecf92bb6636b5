/*
 * Renders composable content inside a bare ComponentActivity through ContentSetter, then checks
 * the resulting Android views. This tests the download screen through its TextViews, Buttons and
 * ProgressBar. The static helpers texts, find and all walk the view tree depth first and are
 * shared with the other screen tests. clicks records each callback by name in the order it fires.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    /**
     * A new list for each test, since JUnit creates a new instance per test method; each function
     * from click appends its name here.
     */
    private final List<String> clicks = new ArrayList<>();

    private View show(Function2<UiComposer, Integer, Object> content) {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ContentSetter.setContent(activity, content);
        return activity.findViewById(android.R.id.content);
    }

    private Function0 click(String name) {
        return () -> clicks.add(name);
    }

    @Test
    public void downloadScreenShowsTextsAndButtonsThenProgress() {
        View idle = show((composer, changed) -> {
            // With false and 0, the idle form is shown: title, message and the two buttons,
            // without the downloading label.
            AppUtils.ShowDownloadProgress(EmptyModifier.instance, "Update", "Downloading", "A new version", "Install", "Later", click("later"), click("install"), false, 0, false, false, composer, 0, 0);
            return Unit.INSTANCE;
        });
        assertEquals(List.of("Update", "A new version", "Install", "Later"), texts(idle));
        // Buttons are indexed in view order, Install first, so clicking index 1 then 0 must record
        // later, then install.
        find(idle, Button.class, 1).performClick();
        find(idle, Button.class, 0).performClick();
        assertEquals(List.of("later", "install"), clicks);

        View downloading = show((composer, changed) -> {
            AppUtils.ShowDownloadProgress(EmptyModifier.instance, "Update", "Downloading", "A new version", "Install", "Later", click("later"), click("install"), true, 42, false, false, composer, 0, 0);
            return Unit.INSTANCE;
        });
        // With true and 42, the same call shows only the downloading label and "42%", plus a
        // determinate bar at 42.
        assertEquals(List.of("Downloading", "42%"), texts(downloading));
        ProgressBar bar = find(downloading, ProgressBar.class, 0);
        assertFalse(bar.isIndeterminate());
        assertEquals(42, bar.getProgress());
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (TextView text : all(view, TextView.class)) out.add(text.getText().toString());
        return out;
    }

    static <T extends View> T find(View view, Class<T> type, int index) {
        return all(view, type).get(index);
    }

    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        // The root counts first, then the children in index order, giving a pre-order walk. find
        // throws IndexOutOfBoundsException when fewer views of the type exist.
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(all(group.getChildAt(i), type));
        }
        return out;
    }
}
