/*
 * An empty base slot that reports itself as a drop target of type SLOT_ALLCARDS, which
 * SolitaireGame.isValidMove accepts under any card from a pile whose top is a card. It is never
 * dragged, clicked or locked, and its size follows SolitaireGame's static tile dimensions.
 */
package unnamed;

/**
 * Slot that accepts any card; it holds no card itself.
 */
final class AllCardsSlot implements Slot {
    /**
     * The same MoveOptions instance is returned on every getMoveOptions call, so changes to it
     * affect every later move into this slot.
     */
    final private MoveOptions options;
    private int position;
    private boolean accessible;
    PileInfo pile;

    /**
     * Cards moved here animate and cannot be selected afterwards.
     */
    public AllCardsSlot() {
        options = new MoveOptions();
        options.animateMoves = true;
        options.selectable = false;
    }

    @Override
    public final boolean isDropTarget() {
        return true;
    }

    @Override
    public final SlotType getSlotType() {
        return SlotType.SLOT_ALLCARDS;
    }

    @Override
    public final boolean isDraggable() {
        return false;
    }

    @Override
    public final boolean isClickable() {
        return false;
    }

    @Override
    public final boolean isLocked() {
        return false;
    }

    /**
     * Delegates to the pile, so setPile must have been called first; pile starts null.
     */
    @Override
    public final int getPileId() {
        return pile.getPileId();
    }

    @Override
    public final Card getCard() {
        return null;
    }

    /**
     * Read on each call, so a later SolitaireGame.setSize shows up here without rebuilding the
     * slot.
     */
    @Override
    public final float getWidth() {
        return SolitaireGame.tileWidth;
    }

    @Override
    public final float getHeight() {
        return SolitaireGame.tileHeight;
    }

    @Override
    public final boolean isAccessible() {
        return accessible;
    }

    @Override
    public final void onSingleClick() {
    }

    @Override
    public final void setPile(PileInfo pile) {
        this.pile = pile;
    }

    @Override
    public final PileInfo getPile() {
        return pile;
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public final void setPosition(int position) {
        this.position = position;
    }

    @Override
    public final MoveOptions getMoveOptions() {
        return options;
    }
}
