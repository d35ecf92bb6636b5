/*
 * Tracks the alignment lines of one layout node, read from its measure results when kind is 0 and
 * from its lookahead results otherwise. On a non-root node, invalidate marks this holder dirty,
 * issues the layout and measure requests its flags call for, and repeats on each ancestor's holder
 * up to the root. recalculate clears alignmentValues, visits the children, then adds the owner's
 * own lines. mergeAlignmentLine carries one line from a child coordinator up to the owner's inner
 * coordinator and folds it into that map. updateAlignmentParent derives alignmentParent from the
 * dirty flags of this holder and its ancestors.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AlignmentLinesHolder {

    /**
     * Any value other than 0 needs a lookahead to exist, or the getClass() calls throw
     * NullPointerException.
     */
    public final int kind;
    public final LayoutTreeNode owner;
    public boolean dirty = true;
    public boolean measureDirty;
    public boolean layoutDirty;
    public boolean parentLayoutDirty;
    public LayoutTreeNode alignmentParent;
    public final HashMap alignmentValues = new HashMap();

    public AlignmentLinesHolder(LayoutTreeNode measurableChildNode, int kind) {
        this.kind = kind;
        this.owner = measurableChildNode;
    }

    public final void invalidate() {
        this.dirty = true;
        LayoutTreeNode parent = this.owner.getParentNode();
        if (parent == null) {
            return;
        }
        if (this.parentLayoutDirty) {
            parent.requestLayout();
        }
        if (this.measureDirty) {
            this.owner.invalidateMeasurement();
        }
        if (this.layoutDirty) {
            this.owner.requestLayout();
        }
        // Recursing into the parent's holder marks every ancestor dirty, stopping at the node with
        // no parent.
        parent.getAlignmentHolder().invalidate();
    }

    public final void recalculate() {
        this.alignmentValues.clear();
        this.owner.forEachChild(new ChildVisitor(0, this));
        // This runs after the child visit, so a line the owner reports itself replaces any value
        // merged from its children.
        this.alignmentValues.putAll(this.getAlignmentLines(this.owner.getInnerCoordinator()));
        this.dirty = false;
    }

    public final Map getAlignmentLines(Coordinator nodeCoordinator) {
        switch (this.kind) {
            case 0 -> {
                return nodeCoordinator.getMeasureResult().getAlignmentLines();
            }
            default -> {
                LookaheadNode wrapped = nodeCoordinator.getLookahead();
                wrapped.getClass();
                return wrapped.getMeasureResult().getAlignmentLines();
            }
        }
    }

    public final int getPosition(Coordinator nodeCoordinator, AlignmentKey alignmentLine) {
        switch (this.kind) {
            case 0 -> {
                return nodeCoordinator.getAlignmentPosition(alignmentLine);
            }
            default -> {
                MeasuredNode wrapped = nodeCoordinator.getLookahead();
                wrapped.getClass();
                return wrapped.getAlignmentPosition(alignmentLine);
            }
        }
    }

    public final boolean isAnyDirty() {
        return this.parentLayoutDirty || this.measureDirty || this.layoutDirty;
    }

    public final boolean hasParentAlignment() {
        this.updateAlignmentParent();
        return this.alignmentParent != null;
    }

    public final void updateAlignmentParent() {
        LayoutTreeNode parent;
        LayoutTreeNode parentHolder;
        // With any own flag set, currentNode stays the owner and is stored as the alignment
        // parent.
        boolean anyDirty = this.isAnyDirty();
        LayoutTreeNode currentNode = this.owner;
        if (!anyDirty) {
            parent = currentNode.getParentNode();
            if (parent == null) {
                return;
            }
            // A dirty alignment parent recorded by the parent's holder is adopted. For example, if
            // the parent's holder records P and P's holder has layoutDirty set, this holder's
            // alignment parent becomes P.
            currentNode = parent.getAlignmentHolder().alignmentParent;
            if (currentNode == null || !currentNode.getAlignmentHolder().isAnyDirty()) {
                parentHolder = this.alignmentParent;
                // Otherwise a missing or dirty current alignment parent is left unchanged.
                if (parentHolder == null || parentHolder.getAlignmentHolder().isAnyDirty()) {
                    return;
                }
                // The current alignment parent's parent holder is refreshed first, so the value
                // then read from it is current. With no such parent the result is null.
                parent = parentHolder.getParentNode();
                if (parent != null) {
                    AlignmentLinesHolder alignmentLood = parent.getAlignmentHolder();
                    if (alignmentLood != null) {
                        alignmentLood.updateAlignmentParent();
                    }
                }
                parent = parentHolder.getParentNode();
                if (parent != null) {
                    AlignmentLinesHolder alignmentLood = parent.getAlignmentHolder();
                    if (alignmentLood != null) {
                        currentNode = alignmentLood.alignmentParent;
                    } else {
                        currentNode = null;
                    }
                } else {
                    currentNode = null;
                }
            }
        }
        this.alignmentParent = currentNode;
    }

    public static final void mergeAlignmentLine(AlignmentLinesHolder alignmentLood, AlignmentKey alignmentLine, int position, Coordinator coordinator) {
        HashMap alignmentLines = alignmentLood.alignmentValues;
        float f = (float) position;
        // Stores the position in both float halves of a long so the offset math can treat it as an
        // x,y pair.
        long alignmentValue = ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(f) & 0xffffffffL);
        Coordinator coordinatorToRoot = coordinator;
        // walks up to the owner's inner coordinator, carrying the offset along
        while (true) {
            switch (alignmentLood.kind) {
                case 0 -> {
                    // Kind 0 maps the value through the layer matrix when that matrix is not
                    // identity, then applies IntOffsetMath.plus with the coordinator's position.
                    LayerHandle layer = coordinatorToRoot.layer;
                    if (layer != null) {
                        MatrixLayer matrixLayer = (MatrixLayer) layer;
                        float[] matrix = matrixLayer.getMatrix();
                        if (!matrixLayer.isIdentity) {
                            alignmentValue = MatrixMath.map(matrix, alignmentValue);
                        }
                    }
                    alignmentValue = IntOffsetMath.plus(alignmentValue, coordinatorToRoot.position);
                }
                default -> {
                    LookaheadNode lookahead = coordinatorToRoot.getLookahead();
                    lookahead.getClass();
                    long lookaheadPosition = lookahead.position;
                    // The lookahead position holds two int halves; each is widened to float and
                    // repacked before OffsetMath.plus.
                    long x = Float.floatToRawIntBits((int) (lookaheadPosition >> 32));
                    alignmentValue = OffsetMath.plus(Float.floatToRawIntBits((int) (lookaheadPosition & 0xffffffffL)) & 0xffffffffL | x << 32, alignmentValue);
                }
            }
            // Because the step comes before the check, the starting coordinator is always applied
            // and the owner's inner coordinator never is. getClass() throws NullPointerException
            // if the chain ends before reaching it.
            coordinatorToRoot = coordinatorToRoot.wrappedBy;
            coordinatorToRoot.getClass();
            if (coordinatorToRoot.equals(alignmentLood.owner.getInnerCoordinator())) {
                break;
            }
            // A wrapper reporting the same line replaces the value with its own position, dropping
            // the offset carried so far.
            if (alignmentLood.getAlignmentLines(coordinatorToRoot).containsKey(alignmentLine)) {
                float position2 = (float) alignmentLood.getPosition(coordinatorToRoot, alignmentLine);
                alignmentValue = ((long) Float.floatToRawIntBits(position2) << 32)
                        | (Float.floatToRawIntBits(position2) & 0xffffffffL);
            }
        }
        // Horizontal lines read the low half and other lines the high half; a low half of 12.6
        // rounds to 13.
        int roundedPosition = Math.round(alignmentLine instanceof HorizontalLine ?
            Float.intBitsToFloat((int) (alignmentValue & 0xffffffffL)) :
            Float.intBitsToFloat((int) (alignmentValue >> 32)));
        if (alignmentLines.containsKey(alignmentLine)) {
            int value = ((Number) MapUtils.getValue(alignmentLine, alignmentLines)).intValue();
            HorizontalLine strategy = AlignmentDefaults.FIRST;
            // An existing entry is combined with the new value through the key's merger, for
            // example merger.invoke(10, 13), rather than being overwritten.
            roundedPosition = ((Number) alignmentLine.merger.invoke(value, roundedPosition)).intValue();
        }
        alignmentLines.put(alignmentLine, roundedPosition);
    }
}
