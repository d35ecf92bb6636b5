/*
 * A composable button label: invoke reads the typography local from the composer and draws the
 * text in its body style. It ignores the row scope and the changed flags and always returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/** The label of the download screen's buttons (0: the filled one, 1: the outlined one). */
public final class ButtonLabel implements Function3<Object, UiComposer, Integer, Object> {
    private final String text;
    private final int kind;

    public ButtonLabel(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    public Object invoke(Object rowScope, UiComposer composer, Integer changed) {
        StyleSpec style = ((TextStyles) composer.readLocal(TypographyLocals.typography)).bodyStyle;
        TextViews.text(text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
