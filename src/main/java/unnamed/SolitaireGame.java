/*
 * Runs a fifteen-pile game: pile 0 is a locked deck, pile 1 a waste pile, and piles 2 to 14 sit in
 * five rows of 1, 3, 5, 3 and 1, with pile 8 based on an AllCardsSlot. initPiles builds the piles,
 * their layout and the move-rule table; dealCards or saved bytes then fill them. moveCard and
 * doAction change piles and two stacks of {from, to} pairs, and updateButtons then refreshes the
 * view, hints and the win or loss check. writeTo and readFrom carry version, initial deal, pile
 * contents, both stacks, move count and timer. setSize and setBoardSize must run before initPiles
 * for the layout to use real sizes, and setListener before startGame.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Game state of a fifteen-pile card layout, with undo/redo history and move hints.
 */
public final class SolitaireGame implements GameStateManager {

    GameListener view;
    private final Context context;
    /**
     * Written first by writeTo; readFrom rejects bytes whose first int differs.
     */
    private int version;
    /**
     * Maps a source pile index to a map of allowed target index to a Boolean; TRUE demands the
     * target card be one rank lower, FALSE accepts either neighbouring rank (see isValidMove).
     */
    private HashMap moveRules;
    /**
     * Index i holds the Pile with id i; slot 0 of every pile is its base slot, so card counts are
     * cards.size() - 1.
     */
    ArrayList piles;
    /**
     * Bytes of the initial deal, so the same layout can be replayed by startGame(false) and
     * carried through writeTo/readFrom.
     */
    private ByteBuffer savedState;
    /**
     * Each entry is a {from, to} pair that passed isValidMove during the last updateButtons.
     */
    private ArrayList hints;
    /**
     * Entries are {from, to} pile pairs; the bottom of the stack is the oldest move.
     */
    Stack undoStack;
    private Stack redoStack;
    private int moveCount;
    private int timerTicks;
    /**
     * Set by undo or redo so the following endMove keeps the redo stack instead of clearing it.
     */
    private boolean undone;
    private boolean redone;
    /**
     * Once set, endMove and updateButtons do nothing; startGame does not reset it.
     */
    private boolean locked;
    /**
     * Holds the same Pile objects as piles and is what getPiles returns.
     */
    private ArrayList pileList;
    private int boardWidth;
    private int boardHeight;
    /**
     * Static, so every instance and AllCardsSlot share the last size passed to setSize.
     */
    static float tileWidth;
    static float tileHeight;

    /**
     * piles stays null and savedState unset until startGame, readFrom or a deal fills them.
     */
    public SolitaireGame(Context context) {
        version = 1;
        piles = null;
        undoStack = new Stack();
        redoStack = new Stack();
        moveCount = 0;
        timerTicks = 0;
        undone = false;
        redone = false;
        locked = false;
        this.context = context;
    }

    @Override
    public final void setListener(GameListener listener) {
        view = listener;
    }

    /**
     * Rebuilds empty piles, then either deals fresh or replays the saved initial deal. With
     * newDeal false, savedState must have been set by an earlier deal or readFrom.
     */
    @Override
    public final void startGame(boolean newDeal) {
        initPiles();
        if (newDeal) {
            dealCards();
        } else if (savedState.array().length == 0) {
            dealCards();
        } else {
            try {
                ByteArrayInputStream input = new ByteArrayInputStream(savedState.array());

                DataInputStream data = new DataInputStream(input);

                // Each block is pile index, card count, then suit and rank ints from the bottom
                // card up.
                for (int i = 0; i < 15; i++) {
                    int pileIndex = data.readInt();
                    Pile pile = (Pile) piles.get(pileIndex);

                    int count = data.readInt();

                    for (int l = 0; l < count; l++) {
                        int suit = data.readInt();
                        int rank = data.readInt();
                        Card card = CardRegistry.cardsById.get(CardRegistry.cardIdFromOrdinals(suit, rank));
                        CardSlot cardslot = new CardSlot(card);
                        // Only deck cards are locked here; cards elsewhere keep the CardSlot
                        // default, unlocked.
                        if (pileIndex == 0)
                            cardslot.setUnlocked(false);
                        pile.pushCard(cardslot);
                    }
                }
                input.close();
            } catch (IOException ioexception) {
                // The piles may already hold part of the replay when this fresh deal is added.
                dealCards();
            }
        }
        view.createCardViews();
        updateButtons();
    }

    @Override
    public final void showGame() {
        view.createCardViews();
        updateButtons();
    }


    @Override
    public final ArrayList getPiles() {
        return pileList;
    }

    /**
     * Restores a game from writeTo's format, building the piles only if none exist yet.
     */
    @Override
    public final void readFrom(ByteBuffer state) throws IOException {
        if (piles == null)
            initPiles();
        ByteArrayInputStream input = new ByteArrayInputStream(state.array());
        DataInputStream data = new DataInputStream(input);
        // The version is checked before anything else is read, so a mismatch changes no pile.
        int savedVersion = data.readInt();
        if (version != savedVersion) {
            throw new IOException("Different Versions");
        }
        int length = data.readInt();

        // The initial-deal bytes are kept so a later startGame(false) can replay the same layout.
        byte deal[] = new byte[length];
        data.read(deal);
        savedState = ByteBuffer.wrap(deal);
        // Deck cards come back locked, matching how dealCards and startGame place them.
        for (int j = 0; j < 15; j++) {
            int pileIndex = data.readInt();
            Pile pile = (Pile) piles.get(pileIndex);

            int count = data.readInt();

            for (int i1 = 0; i1 < count; i1++) {
                int suit = data.readInt();
                int rank = data.readInt();
                Card card = CardRegistry.cardsById.get(CardRegistry.cardIdFromOrdinals(suit, rank));
                CardSlot cardslot = new CardSlot(card);
                if (pileIndex == 0)
                    cardslot.setUnlocked(false);
                pile.pushCard(cardslot);
            }

        }

        // Pairs are pushed in the order written, bottom first, so each stack keeps its order.
        int entries = data.readInt();
        for (int i2 = 0; i2 < entries; i2++) {
            int from = data.readInt();
            int to = data.readInt();
            int move[] = {
                    from, to
            };
            undoStack.push(move);
        }

        entries = data.readInt();
        for (int j3 = 0; j3 < entries; j3++) {
            int from = data.readInt();
            int to = data.readInt();
            int move[] = {
                    from, to
            };
            redoStack.push(move);
        }

        // Move count and timer are the last two ints of the format.
        moveCount = data.readInt();
        timerTicks = data.readInt();
        input.close();
    }

    /**
     * Needs piles and savedState already set. The stacks are written bottom to top, the same order
     * readFrom pushes them back.
     */
    @Override
    public final ByteBuffer writeTo() throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(output);
        data.writeInt(version);
        byte deal[] = savedState.array();
        data.writeInt(deal.length);
        data.write(deal);

        for (int i = 0; i < 15; i++) {
            Pile pile = (Pile) piles.get(i);
            data.writeInt(i);
            // The count leaves out the base slot, and the loop below starts at 1 for the same
            // reason.
            data.writeInt(-1 + pile.cards.size());
            for (int j = 1; j < pile.cards.size(); j++) {
                Slot slot = (Slot) pile.cards.get(j);
                data.writeInt(slot.getCard().suit.getValue());
                data.writeInt(slot.getCard().rank.getValue());
            }

        }

        data.writeInt(undoStack.size());
        for (Iterator iterator1 = undoStack.iterator(); iterator1.hasNext(); ) {
            int move[] = (int[]) iterator1.next();
            data.writeInt(move[0]);
            data.writeInt(move[1]);
        }

        data.writeInt(redoStack.size());
        for (Iterator iterator2 = redoStack.iterator(); iterator2.hasNext(); ) {
            int move[] = (int[]) iterator2.next();
            data.writeInt(move[0]);
            data.writeInt(move[1]);
        }

        data.writeInt(moveCount);
        data.writeInt(timerTicks);
        byte bytes[] = output.toByteArray();
        output.close();
        return ByteBuffer.wrap(bytes);

    }

    /**
     * Stores sizes 10% larger than given; width 100 gives a tileWidth of 110.
     */
    @Override
    public final void setSize(int width, int height) {
        tileWidth = (float) width * 1.1F;
        tileHeight = (float) height * 1.1F;
    }

    /**
     * Meant to follow each move; a new move after undo or redo drops the redo history.
     */
    @Override
    public final void endMove() {
        if (!locked)
            if (undone || redone) {
                undone = false;
                redone = false;
            } else {
                redoStack.clear();
                view.setButtonActive("redo", false);
            }
    }

    /**
     * Resets counters and both stacks, then creates fifteen piles with their base slots, positions
     * them and builds moveRules and an empty hint list.
     */
    private void initPiles() {
        moveCount = 0;
        timerTicks = 0;
        undoStack.clear();
        redoStack.clear();
        piles = new ArrayList();
        pileList = new ArrayList();

        for (int i = 0; i < 15; i++) {
            Pile pile = new Pile(this, this, i);
            piles.add(pile);
            pileList.add(pile);
        }

        ((Pile) piles.get(0)).pushCard(new EmptyDeckSlot());
        ((Pile) piles.get(0)).close();

        ((Pile) piles.get(1)).pushCard(new NoneSlot());

        // Every pile but 8 gets an EmptySlot base, which accepts a card only from pile 1.
        for (int j = 2; j < 15; j++) {
            if (j != 8)
                ((Pile) piles.get(j)).pushCard(new EmptySlot());
            else
                ((Pile) piles.get(j)).pushCard(new AllCardsSlot());
        }

        // Row lists of pile indices, top to bottom, used only to place piles on screen.
        ArrayList<ArrayList<Integer>> pileRows = new ArrayList();
        ArrayList<Integer> pileRow = new ArrayList();

        pileRow.add(2);
        pileRows.add(pileRow);
        pileRow = new ArrayList();

        pileRow.add(3);
        pileRow.add(4);
        pileRow.add(5);
        pileRows.add(pileRow);
        pileRow = new ArrayList();

        pileRow.add(6);
        pileRow.add(7);
        pileRow.add(8);
        pileRow.add(9);
        pileRow.add(10);
        pileRows.add(pileRow);
        pileRow = new ArrayList();

        pileRow.add(11);
        pileRow.add(12);
        pileRow.add(13);
        pileRows.add(pileRow);
        pileRow = new ArrayList();
        pileRow.add(14);
        pileRows.add(pileRow);
        // Deck and waste sit at the top left, waste 15 pixels right of the deck's edge.
        Pile.layoutPile((Pile) piles.get(0), 10, 75, tileWidth, tileHeight);
        Pile.layoutPile((Pile) piles.get(1), 10 + 15 + (int) tileWidth, 75, tileWidth, tileHeight);

        for (int k = 0; k < pileRows.size(); k++) {
            ArrayList<Integer> row = (ArrayList) pileRows.get(k);

            // Rows are 5 pixels apart; with tileHeight 110, row k = 2 starts at y = 2 * 115 + 75 =
            // 305.
            int rowY = k * (5 + (int) tileHeight) + 75;
            // Centres a row. With boardWidth 720, tileWidth 110 and 5 piles: (720 - 550 - 20) / 2
            // = 75. Needs setBoardSize before this runs.
            int rowX = (boardWidth - row.size() * (int) tileWidth - (-1 + row.size()) * 5) / 2;

            for (Iterator iterator = row.iterator(); iterator.hasNext(); ) {
                int i = (Integer) iterator.next();
                Pile.layoutPile((Pile) piles.get(i), rowX, rowY, tileWidth, tileHeight);
                rowX += (int) tileWidth + 5;
            }
        }
        // Pile 0 gets no entry, so isValidMove never allows a move out of the deck.
        moveRules = new HashMap();
        HashMap rules = new HashMap();
        moveRules.put(1, rules);
        // From the waste, any pyramid pile is a target; only pile 8 uses the TRUE rank rule.
        for (int k1 = 2; k1 < 15; k1++) {
            if (k1 != 8) {
                rules.put(k1, Boolean.FALSE);
                continue;
            }
            rules.put(k1, Boolean.TRUE);

        }

        rules = new HashMap();
        moveRules.put(2, rules);
        rules.put(3, Boolean.FALSE);
        rules.put(4, Boolean.FALSE);
        rules.put(5, Boolean.FALSE);
        rules = new HashMap();
        moveRules.put(3, rules);
        rules.put(2, Boolean.FALSE);
        rules.put(4, Boolean.FALSE);
        rules.put(6, Boolean.FALSE);
        rules.put(7, Boolean.FALSE);
        rules.put(8, Boolean.TRUE);
        rules = new HashMap();
        moveRules.put(4, rules);
        rules.put(2, Boolean.FALSE);
        rules.put(3, Boolean.FALSE);
        rules.put(7, Boolean.FALSE);
        rules.put(5, Boolean.FALSE);
        rules.put(9, Boolean.FALSE);
        rules.put(8, Boolean.TRUE);
        rules = new HashMap();
        moveRules.put(5, rules);
        rules.put(2, Boolean.FALSE);
        rules.put(4, Boolean.FALSE);
        rules.put(9, Boolean.FALSE);
        rules.put(10, Boolean.FALSE);
        rules.put(8, Boolean.TRUE);
        rules = new HashMap();
        moveRules.put(6, rules);
        rules.put(3, Boolean.FALSE);
        rules.put(7, Boolean.FALSE);
        rules.put(11, Boolean.FALSE);
        rules = new HashMap();
        moveRules.put(7, rules);
        rules.put(6, Boolean.FALSE);
        rules.put(3, Boolean.FALSE);
        rules.put(11, Boolean.FALSE);
        rules.put(12, Boolean.FALSE);
        rules.put(4, Boolean.FALSE);
        rules.put(8, Boolean.TRUE);
        rules = new HashMap();
        moveRules.put(8, rules);
        rules.put(3, Boolean.FALSE);
        rules.put(4, Boolean.FALSE);
        rules.put(5, Boolean.FALSE);
        rules.put(9, Boolean.FALSE);
        rules.put(13, Boolean.FALSE);
        rules.put(12, Boolean.FALSE);
        rules.put(11, Boolean.FALSE);
        rules.put(7, Boolean.FALSE);
        rules = new HashMap();
        moveRules.put(9, rules);
        rules.put(4, Boolean.FALSE);
        rules.put(5, Boolean.FALSE);
        rules.put(10, Boolean.FALSE);
        rules.put(13, Boolean.FALSE);
        rules.put(12, Boolean.FALSE);
        rules.put(8, Boolean.TRUE);
        rules = new HashMap();
        moveRules.put(10, rules);
        rules.put(5, Boolean.FALSE);
        rules.put(9, Boolean.FALSE);
        rules.put(13, Boolean.FALSE);
        rules = new HashMap();
        moveRules.put(11, rules);
        rules.put(6, Boolean.FALSE);
        rules.put(7, Boolean.FALSE);
        rules.put(8, Boolean.TRUE);
        rules.put(12, Boolean.FALSE);
        rules.put(14, Boolean.FALSE);
        rules = new HashMap();
        moveRules.put(12, rules);
        rules.put(7, Boolean.FALSE);
        rules.put(8, Boolean.TRUE);
        rules.put(9, Boolean.FALSE);
        rules.put(13, Boolean.FALSE);
        rules.put(14, Boolean.FALSE);
        rules.put(11, Boolean.FALSE);
        rules = new HashMap();
        moveRules.put(13, rules);
        rules.put(14, Boolean.FALSE);
        rules.put(12, Boolean.FALSE);
        rules.put(8, Boolean.TRUE);
        rules.put(9, Boolean.FALSE);
        rules.put(10, Boolean.FALSE);
        rules = new HashMap();
        moveRules.put(14, rules);
        rules.put(11, Boolean.FALSE);
        rules.put(12, Boolean.FALSE);
        rules.put(13, Boolean.FALSE);

        // Rebuilt on each updateButtons; doAction("help") picks from it.
        hints = new ArrayList();
    }

    @Override
    public final void setBoardSize(int width, int height) {
        boardWidth = width;
        boardHeight = height;
    }

    /**
     * Builds 104 cards, spreads them at random over deck and pyramid, then saves the layout as the
     * replay snapshot.
     */
    private void dealCards() {
        Card.values();
        Card.values();

        // Positions 0..103 cycle through the Rank values in order.
        Rank[] ranks = Rank.values();

        LinkedHashMap<Integer, Rank> ranksByPosition = new LinkedHashMap();
        int k = 0;

        for (int l = 0; l < 104; l++) {
            ranksByPosition.put(l, ranks[k]);
            k++;
            if (k >= ranks.length)
                k = 0;
        }


        Suit[] suits = Suit.values();

        HashMap suitsByRank = new HashMap();
        // Each Rank value gets a shuffled stack holding every Suit value twice. A Rank value
        // gets 104 / Rank.values().length positions; if that exceeds twice Suit.values().length,
        // pop() throws EmptyStackException.
        for (int i1 = 0; i1 < ranks.length; i1++) {
            Rank rank = ranks[i1];
            ArrayList suitList = new ArrayList();
            suitList.addAll(Arrays.asList(suits));
            suitList.addAll(Arrays.asList(suits));
            Collections.shuffle(suitList);
            Collections.shuffle(suitList);
            Collections.shuffle(suitList);
            Stack stack = new Stack();
            stack.addAll(suitList);
            suitsByRank.put(rank, stack);
        }

        LinkedHashMap<Integer, Card> deck = new LinkedHashMap();

        for (Iterator it = ranksByPosition.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Rank> entry = (Map.Entry<Integer, Rank>) it.next();
            Stack<Suit> rankSuits = (Stack) suitsByRank.get(entry.getValue());
            int position = entry.getKey();
            Card card = CardRegistry.cardsById.get(CardRegistry.cardId(rankSuits.pop(), entry.getValue()));
            deck.put(position, card);
        }

        // Thirteen deal targets get 7 cards each, except target 0, which gets 20: 20 + 12 * 7 =
        // 104, exactly the card count.
        HashMap<Integer, Integer> sizes = new HashMap();
        ArrayList targets = new ArrayList();
        for (int i3 = 0; i3 < 13; i3++) {
            sizes.put(i3, 7);
            targets.add(i3);
        }

        sizes.put(0, 20);

        // Target 0 is the deck, targets 1 to 6 are piles 2 to 7 and 7 to 12 are piles 9 to 14;
        // waste and pile 8 start with only their base slot.
        HashMap<Integer, Integer> pileMap = new HashMap<>();
        pileMap.put(0, 0);
        for (int j3 = 2; j3 < 8; j3++)
            pileMap.put(j3 - 1, j3);

        for (int k3 = 9; k3 < 15; k3++)
            pileMap.put(k3 - 2, k3);

        // Cards are taken in position order 0 to 103, since deck is a LinkedHashMap.
        Iterator iterator = deck.entrySet().iterator();

        Map.Entry entry1;

        while (iterator.hasNext()) {
            entry1 = (Map.Entry) iterator.next();
            // Picks only among targets with room left; targets always holds exactly the keys of
            // sizes.
            int target = (Integer) targets.get(SeededRandom.nextInt(sizes.size()));
            CardSlot cardslot = new CardSlot((Card) entry1.getValue());
            int pileIndex = pileMap.get(target);
            if (pileIndex == 0)
                cardslot.setUnlocked(false);
            ((Pile) piles.get(pileIndex)).pushCard(cardslot);
            // A filled target is dropped from sizes and targets is rebuilt from the remaining
            // keys.
            int left = sizes.get(target) - 1;
            if (left == 0) {
                sizes.remove(target);
                targets.clear();
                for (Iterator iterator2 = sizes.keySet().iterator(); iterator2.hasNext(); ) {
                    int i5 = (Integer) iterator2.next();
                    targets.add(i5);
                }

            } else {
                sizes.put(target, left);
            }
        }


        // Same pile-block format that startGame reads back. On failure the snapshot is empty, so
        // a later replay deals afresh.
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(output);

            for (int i6 = 0; i6 < 15; i6++) {
                Pile pile = (Pile) piles.get(i6);
                data.writeInt(i6);
                data.writeInt(-1 + pile.cards.size());

                for (int j6 = 1; j6 < pile.cards.size(); j6++) {
                    Slot slot = (Slot) pile.cards.get(j6);
                    data.writeInt(slot.getCard().suit.getValue());
                    data.writeInt(slot.getCard().rank.getValue());
                }

            }

            output.close();
            savedState = ByteBuffer.wrap(output.toByteArray());
        } catch (IOException ioexception) {
            savedState = ByteBuffer.wrap(new byte[0]);
        }
    }

    /**
     * Returns true without recording anything when from equals to. Moves to deck, waste or -1 are
     * refused; others must pass isValidMove.
     */
    @Override
    public final boolean moveCard(int from, int to) {
        boolean moved;
        if (from == to)
            moved = true;
        else if (to == 0 || to == 1 || to == -1) {
            moved = false;
        } else if (isValidMove(from, to)) {
            Pile fromPile = (Pile) piles.get(from);
            Pile toPile = (Pile) piles.get(to);
            int move[] = {
                    from, to
            };
            // The pair is pushed before the card moves; redo is cleared later by endMove, not
            // here.
            undoStack.push(move);
            toPile.pushCard(fromPile.popCard());
            moveCount++;
            updateButtons();
            moved = true;
        } else {
            moved = false;
        }
        return moved;
    }

    /**
     * Handles "undo", "redo" and "help"; every call ends with updateButtons.
     */
    @Override
    public final void doAction(String action) {
        if (action.equals("undo")) {
            if (undoStack.size() > 0) {
                // Undo and redo both count as moves.
                moveCount++;
                int move[] = (int[]) undoStack.pop();
                // Card drawn from deck to waste: the top waste card goes back to the deck,
                // locked. The entry is dropped if the waste top is not a card.
                if (move[0] == 0 && move[1] == 1) {
                    Pile waste = (Pile) piles.get(1);
                    Slot topSlot = waste.getTopCard();
                    Pile deck = (Pile) piles.get(0);
                    if (topSlot instanceof CardSlot) {
                        ((CardSlot) topSlot).setUnlocked(false);
                        view.onCardMoving(1, 0);
                        deck.pushCard(waste.popCard());
                        view.onCardMoved(1, 0);
                        redoStack.push(move);
                    }
                } else if (move[0] == 1 && move[1] == 0) {
                    Pile waste = (Pile) piles.get(1);
                    Pile deck = (Pile) piles.get(0);
                    // A {1, 0} entry was a deck turn: every deck card above the base goes back to
                    // the waste, unlocked, reversing their order.
                    while (deck.cards.size() > 1) {
                        Slot movedSlot = deck.popCard();
                        if (movedSlot instanceof CardSlot) {
                            ((CardSlot) movedSlot).setUnlocked(true);
                            waste.pushCard(movedSlot);
                        }
                    }
                    view.onDeckTurned(waste.cards);
                    view.refreshTopCards(true);
                    redoStack.push(move);
                } else {
                    // A normal move is undone by taking the top card of the target pile back to
                    // the source.
                    Pile fromPile = (Pile) piles.get(move[0]);
                    Pile toPile = (Pile) piles.get(move[1]);
                    view.onCardMoving(move[1], move[0]);
                    fromPile.pushCard(toPile.popCard());
                    view.onCardMoved(move[1], move[0]);
                    redoStack.push(move);
                }
                // Makes the next endMove() call keep the redo history.
                undone = true;
                view.onUndoOrRedo();
            }
        } else if (action.equals("redo")) {
            if (redoStack.size() > 0) {
                moveCount++;
                int move[] = (int[]) redoStack.pop();
                // Redo mirrors undo: a draw moves the deck top to the waste unlocked, a turn moves
                // the waste back to the deck locked.
                if (move[0] == 0 && move[1] == 1) {
                    Pile waste = (Pile) piles.get(1);
                    Pile deck = (Pile) piles.get(0);
                    Slot topSlot = deck.getTopCard();
                    if (topSlot instanceof CardSlot) {
                        ((CardSlot) topSlot).setUnlocked(true);
                        view.onCardMoving(0, 1);
                        waste.pushCard(deck.popCard());
                        view.onCardMoved(0, 1);
                        undoStack.push(move);
                    }
                } else if (move[0] == 1 && move[1] == 0) {
                    Pile waste = (Pile) piles.get(1);
                    Pile deck = (Pile) piles.get(0);
                    while (waste.cards.size() > 1) {
                        Slot movedSlot = waste.popCard();
                        if (movedSlot instanceof CardSlot) {
                            ((CardSlot) movedSlot).setUnlocked(false);
                            deck.pushCard(movedSlot);
                        }
                    }
                    view.onDeckTurned(deck.cards);
                    view.refreshTopCards(true);
                    undoStack.push(move);
                } else {
                    Pile fromPile = (Pile) piles.get(move[0]);

                    Pile toPile = (Pile) piles.get(move[1]);
                    view.onCardMoving(move[0], move[1]);
                    toPile.pushCard(fromPile.popCard());
                    view.onCardMoved(move[0], move[1]);
                    undoStack.push(move);
                }
                // Makes the next endMove() call keep the redo history.
                redone = true;
                view.onUndoOrRedo();
            }
        } else if (action.equals("help") && hints.size() > 0) {
            // Picks one of the current hints with SeededRandom.
            int i = SeededRandom.nextInt(hints.size());
            int hint[] = (int[]) hints.get(i);
            view.showHint(hint[0], hint[1]);
        }
        updateButtons();
    }

    /**
     * Skipped while locked. When every pile except 8 holds only its base slot, view.onGameWon() is
     * called. Otherwise hints are rebuilt, and view.onGameLost() is called when deck and waste are
     * empty and no hint exists.
     */
    final void updateButtons() {
        // A win needs every pile except 8, including deck and waste, to hold only its base slot.
        if (!locked) {
            view.setButtonActive("undo", undoStack.size() > 0);
            view.setButtonActive("redo", redoStack.size() > 0);
            view.onMovesChanged(moveCount);
            boolean won = true;
            for (Iterator iterator2 = piles.iterator(); iterator2.hasNext(); ) {
                Pile pile = (Pile) iterator2.next();

                if (pile.getPileId() == 8)
                    continue;
                if (pile.cards.size() > 1)
                    won = false;
            }

            if (won) {
                view.onGameWon();
            } else {
                // Loss needs deck and waste both down to their base slot, as well as no hint.
                boolean lost = ((Pile) piles.get(0)).cards.size() <= 1 && ((Pile) piles.get(1)).cards.size() <= 1;
                hints.clear();
                // Each rule pair in moveRules that passes isValidMove becomes a hint.
                for (Iterator iter1 = moveRules.entrySet().iterator(); iter1.hasNext(); ) {
                    Map.Entry map = (Map.Entry) iter1.next();

                    int fromIndex = ((Integer) map.getKey()).intValue();
                    HashMap positions = (HashMap) map.getValue();

                    for (Iterator iter2 = positions.entrySet().iterator(); iter2.hasNext(); ) {
                        Map.Entry entry2 = (Map.Entry) iter2.next();

                        int toIndex = ((Integer) entry2.getKey()).intValue();
                        if (!isValidMove(fromIndex, toIndex)) {
                            continue;
                        }
                        int index[] = {
                                fromIndex, toIndex
                        };
                        hints.add(index);
                    }

                }

                if (lost && hints.size() > 0)
                    lost = false;
                if (lost)
                    view.onGameLost();
            }
        }
    }

    /**
     * Not affected by lock; each call adds one tick and reports the total.
     */
    @Override
    public final void tickTimer() {
        timerTicks++;
        view.onTimeChanged(timerTicks);
    }

    /**
     * The source top must be a card. A card target is checked by rank ordinal; an AllCardsSlot
     * target takes any card; an EmptySlot target takes only from pile 1.
     */
    private boolean isValidMove(int from, int to) {
        HashMap<Integer, Boolean> rules = (HashMap) moveRules.get(from);
        boolean valid;
        if (rules == null) {
            valid = false;
        } else {
            // Missing pairs in moveRules make the move invalid.
            Boolean descend = rules.get(to);
            if (descend == null) {
                valid = false;
            } else {
                Pile fromPile = (Pile) piles.get(from);
                Pile toPile = (Pile) piles.get(to);
                Slot fromTop = fromPile.getTopCard();
                Slot toTop = toPile.getTopCard();
                if (fromTop.getSlotType() == SlotType.SLOT_CARD) {
                    if (toTop.getSlotType() == SlotType.SLOT_CARD) {
                        Card fromCard = fromTop.getCard();
                        Card toCard = toTop.getCard();
                        int fromRank = fromCard.rank.ordinal();
                        int toRank = toCard.rank.ordinal();
                        if (descend) {
                            // With TRUE the target must be one rank below: from ordinal 5 onto
                            // ordinal 4 gives 4 - 5 = -1 and passes; a difference of 12 also
                            // passes, as a wrap.
                            if (toRank - fromRank == -1 || toRank - fromRank == 12)
                                return true;
                        } else {
                            // With FALSE either neighbour passes: from ordinal 5 onto 6 or 4 gives
                            // distance 1; distance 12 is the wrap.
                            int distance = Math.abs(toRank - fromRank);
                            if (distance == 1 || distance == 12)
                                return true;
                        }
                    } else {
                        if (toTop.getSlotType() == SlotType.SLOT_ALLCARDS)
                            return true;
                        if (toTop.getSlotType() == SlotType.SLOT_EMPTY)
                            return from == 1;
                    }
                }
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Freezes endMove and updateButtons; moveCard and doAction still change the piles.
     */
    @Override
    public final void lock() {
        locked = true;
    }
}
