/*
 * Runs emoji processing on text typed into an EmojiAwareEditText. When emoji support is loaded,
 * onTextChanged processes the inserted range at once; while loading is pending, it registers a
 * reusable init callback. processEditText reprocesses the whole field once loading reaches state
 * 1.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    public final EmojiAwareEditText view;
    public boolean enabled;
    public ReprocessCallback processor;

    public EmojiTextWatcher(EmojiAwareEditText view) {
        this.view = view;
        this.enabled = true;
    }

    public static void processEditText(EditText editText, int loadState) {
        // Runs only for load state 1 on an attached view. The selection is read before processing
        // and restored afterwards, using whichever bound is non-negative.
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable edittable = editText.getEditableText();
            int selectionStart = Selection.getSelectionStart(edittable);
            int selectionEnd = Selection.getSelectionEnd(edittable);
            EmojiSupport emojiCompat = EmojiSupport.get();
            emojiCompat.process(edittable, 0, edittable == null ? 0 : edittable.length(), 0);
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(edittable, selectionStart, selectionEnd);
            } else if (selectionStart >= 0) {
                Selection.setSelection(edittable, selectionStart);
            } else if (selectionEnd >= 0) {
                Selection.setSelection(edittable, selectionEnd);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Deletions (before greater than count), non-Spannable text, edit mode, a disabled watcher
        // or unconfigured support all skip processing.
        if (view.isInEditMode() || !enabled || !EmojiSupport.isConfigured()
            || before > count || !(charSequence instanceof Spannable)) {
            return;
        }
        int loadState = EmojiSupport.get().getLoadState();
        if (loadState != 0) {
            if (loadState == 1) {
                EmojiSupport.get().process((Spannable) charSequence, start, start + count, 0);
                return;
            }
            // States 0 and 3 fall through to register the callback; other states do nothing.
            if (loadState != 3) {
                return;
            }
        }
        EmojiSupport emojiCompat = EmojiSupport.get();
        // The callback is created once and reused for later registrations.
        if (processor == null) {
            processor = new ReprocessCallback(view);
        }
        emojiCompat.registerInitCallback(processor);
    }

    @Override
    public final void afterTextChanged(Editable editable) {}
}
