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
    private int version;
    /**
     * Maps source pile index to (destination pile index -> Boolean). TRUE allows only a move onto
     * a card one rank lower; FALSE allows one rank up or down. A pair missing here is never a
     * legal move.
     */
    private HashMap moveRules;
    /**
     * Indexed by pile id, 0..14. Index 0 is the deck, 1 the waste, 8 the centre pile that accepts
     * any card.
     */
    ArrayList piles;
    /**
     * Bytes of the initial deal, so the same layout can be replayed by startGame(false) and
     * carried through writeTo/readFrom.
     */
    private ByteBuffer savedState;
    /**
     * Each entry is int[]{from, to}, rebuilt by updateButtons and picked from by "help".
     */
    private ArrayList hints;
    /**
     * Entries are int[]{from, to}. {0,1} and {1,0} are deck/waste moves with their own undo
     * handling.
     */
    Stack undoStack;
    private Stack redoStack;
    private int moveCount;
    private int timerTicks;
    private boolean undone;
    private boolean redone;
    private boolean locked;
    private ArrayList pileList;
    private int boardWidth;
    private int boardHeight;
    /**
     * Static, so every instance and AllCardsSlot share the size from the last setSize call.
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

    @Override
    public final void startGame(boolean newDeal) {
        // Resets counters and undo/redo history before the piles are refilled.
        initPiles();
        // true starts a new deal; false replays savedState, which must already be set, and an
        // empty snapshot also starts a new deal.
        if (newDeal) {
            dealCards();
        } else if (savedState.array().length == 0) {
            dealCards();
        } else {
            try {
                ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(savedState.array());

                DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);

                // Each of the 15 blocks is: pile index, card count, then one int pair per card.
                // The pile index is taken from the stream, not from the loop counter.
                for (int i = 0; i < 15; i++) {
                    int j = datainputstream.readInt();
                    Pile pile = (Pile) piles.get(j);

                    int k = datainputstream.readInt();

                    for (int l = 0; l < k; l++) {
                        int i1 = datainputstream.readInt();
                        int j1 = datainputstream.readInt();
                        Card card = CardRegistry.cardsById.get(CardRegistry.cardIdFromOrdinals(i1, j1));
                        CardSlot cardslot = new CardSlot(card);
                        // Only deck cards are locked here; cards elsewhere keep the CardSlot
                        // default, unlocked.
                        if (j == 0)
                            cardslot.setUnlocked(false);
                        pile.pushCard(cardslot);
                    }
                }
                bytearrayinputstream.close();
            } catch (IOException ioexception) {
                // A read failure falls back to a fresh deal.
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

    @Override
    public final void readFrom(ByteBuffer bytebuffer) throws IOException {
        // initPiles runs only when no piles exist yet.
        if (piles == null)
            initPiles();
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(bytebuffer.array());
        DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
        int savedVersion = datainputstream.readInt();
        // Data from another format version is rejected, not reinterpreted.
        if (version != savedVersion) {
            throw new IOException("Different Versions");
        }
        int i = datainputstream.readInt();

        byte abyte0[] = new byte[i];
        datainputstream.read(abyte0);
        savedState = ByteBuffer.wrap(abyte0);
        for (int j = 0; j < 15; j++) {
            int k = datainputstream.readInt();
            Pile pile = (Pile) piles.get(k);

            int l = datainputstream.readInt();

            for (int i1 = 0; i1 < l; i1++) {
                int j1 = datainputstream.readInt();
                int k1 = datainputstream.readInt();
                Card card = CardRegistry.cardsById.get(CardRegistry.cardIdFromOrdinals(j1, k1));
                CardSlot cardslot = new CardSlot(card);
                if (k == 0)
                    cardslot.setUnlocked(false);
                pile.pushCard(cardslot);
            }

        }

        int l1 = datainputstream.readInt();
        for (int i2 = 0; i2 < l1; i2++) {
            int j2 = datainputstream.readInt();
            int k2 = datainputstream.readInt();
            int ai[] = {
                    j2, k2
            };
            // Stack iterates bottom to top, and writeTo writes in that order, so pushing in stored
            // order restores the same top entry.
            undoStack.push(ai);
        }

        l1 = datainputstream.readInt();
        for (int j3 = 0; j3 < l1; j3++) {
            int l3 = datainputstream.readInt();
            int i4 = datainputstream.readInt();
            int axi[] = {
                    l3, i4
            };
            redoStack.push(axi);
        }

        moveCount = datainputstream.readInt();
        timerTicks = datainputstream.readInt();
        bytearrayinputstream.close();
    }

    @Override
    public final ByteBuffer writeTo() throws IOException {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        dataoutputstream.writeInt(version);
        // savedState must be non-null here.
        byte abyte0[] = savedState.array();
        dataoutputstream.writeInt(abyte0.length);
        dataoutputstream.write(abyte0);

        for (int i = 0; i < 15; i++) {
            Pile pile = (Pile) piles.get(i);
            dataoutputstream.writeInt(i);
            // Index 0 holds the pile's base slot, so it is left out. A pile with its base slot and
            // 7 cards writes 7.
            dataoutputstream.writeInt(-1 + pile.cards.size());
            for (int j = 1; j < pile.cards.size(); j++) {
                Slot slot = (Slot) pile.cards.get(j);
                dataoutputstream.writeInt(slot.getCard().suit.getValue());
                dataoutputstream.writeInt(slot.getCard().rank.getValue());
            }

        }

        dataoutputstream.writeInt(undoStack.size());
        for (Iterator iterator1 = undoStack.iterator(); iterator1.hasNext(); ) {
            int ai[] = (int[]) iterator1.next();
            dataoutputstream.writeInt(ai[0]);
            dataoutputstream.writeInt(ai[1]);
        }

        dataoutputstream.writeInt(redoStack.size());
        for (Iterator iterator2 = redoStack.iterator(); iterator2.hasNext(); ) {
            int ai2[] = (int[]) iterator2.next();
            dataoutputstream.writeInt(ai2[0]);
            dataoutputstream.writeInt(ai2[1]);
        }

        dataoutputstream.writeInt(moveCount);
        dataoutputstream.writeInt(timerTicks);
        byte abyte1[] = bytearrayoutputstream.toByteArray();
        bytearrayoutputstream.close();
        return ByteBuffer.wrap(abyte1);

    }

    @Override
    public final void setSize(int width, int height) {
        // Tiles are drawn 10% larger than the given size; 100 x 140 becomes 110 x 154. Must run
        // before initPiles, which lays out piles from these values.
        tileWidth = (float) width * 1.1F;
        tileHeight = (float) height * 1.1F;
    }

    @Override
    public final void endMove() {
        // Right after an undo or redo this only clears the flags. Otherwise redo history is
        // dropped and the redo button is turned off. Does nothing while locked.
        if (!locked)
            if (undone || redone) {
                undone = false;
                redone = false;
            } else {
                redoStack.clear();
                view.setButtonActive("redo", false);
            }
    }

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

        // Every pile starts with one non-card base slot, so a size above 1 means the pile holds
        // cards.
        for (int j = 2; j < 15; j++) {
            if (j != 8)
                ((Pile) piles.get(j)).pushCard(new EmptySlot());
            else
                ((Pile) piles.get(j)).pushCard(new AllCardsSlot());
        }

        // Rows of 1, 3, 5, 3 and 1 piles place piles 2..14 in a diamond with pile 8 at the centre.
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
        Pile.layoutPile((Pile) piles.get(0), 10, 75, tileWidth, tileHeight);
        // Waste sits one tile width plus a 15 px gap right of the deck, both at y = 75.
        Pile.layoutPile((Pile) piles.get(1), 10 + 15 + (int) tileWidth, 75, tileWidth, tileHeight);

        for (int k = 0; k < pileRows.size(); k++) {
            ArrayList<Integer> row = (ArrayList) pileRows.get(k);

            // Row y = 75 + k * (tileHeight + 5). With tileHeight 110, row 2 starts at y = 305.
            int l = k * (5 + (int) tileHeight) + 75;
            // Centres a row. With boardWidth 720, tileWidth 110 and 5 piles: (720 - 550 - 20) / 2
            // = 75. Needs setBoardSize before this runs.
            int j1 = (boardWidth - row.size() * (int) tileWidth - (-1 + row.size()) * 5) / 2;

            for (Iterator iterator = row.iterator(); iterator.hasNext(); ) {
                int i = (Integer) iterator.next();
                Pile.layoutPile((Pile) piles.get(i), j1, l, tileWidth, tileHeight);
                j1 += (int) tileWidth + 5;
            }
        }
        // The waste may move to any board pile. Board piles reach only their neighbours, and any
        // move onto pile 8 uses the TRUE (one lower) rule.
        moveRules = new HashMap();
        HashMap hashmap = new HashMap();
        moveRules.put(1, hashmap);
        for (int k1 = 2; k1 < 15; k1++) {
            if (k1 != 8) {
                hashmap.put(k1, Boolean.FALSE);
                continue;
            }
            hashmap.put(k1, Boolean.TRUE);

        }

        hashmap = new HashMap();
        moveRules.put(2, hashmap);
        hashmap.put(3, Boolean.FALSE);
        hashmap.put(4, Boolean.FALSE);
        hashmap.put(5, Boolean.FALSE);
        hashmap = new HashMap();
        moveRules.put(3, hashmap);
        hashmap.put(2, Boolean.FALSE);
        hashmap.put(4, Boolean.FALSE);
        hashmap.put(6, Boolean.FALSE);
        hashmap.put(7, Boolean.FALSE);
        hashmap.put(8, Boolean.TRUE);
        hashmap = new HashMap();
        moveRules.put(4, hashmap);
        hashmap.put(2, Boolean.FALSE);
        hashmap.put(3, Boolean.FALSE);
        hashmap.put(7, Boolean.FALSE);
        hashmap.put(5, Boolean.FALSE);
        hashmap.put(9, Boolean.FALSE);
        hashmap.put(8, Boolean.TRUE);
        hashmap = new HashMap();
        moveRules.put(5, hashmap);
        hashmap.put(2, Boolean.FALSE);
        hashmap.put(4, Boolean.FALSE);
        hashmap.put(9, Boolean.FALSE);
        hashmap.put(10, Boolean.FALSE);
        hashmap.put(8, Boolean.TRUE);
        hashmap = new HashMap();
        moveRules.put(6, hashmap);
        hashmap.put(3, Boolean.FALSE);
        hashmap.put(7, Boolean.FALSE);
        hashmap.put(11, Boolean.FALSE);
        hashmap = new HashMap();
        moveRules.put(7, hashmap);
        hashmap.put(6, Boolean.FALSE);
        hashmap.put(3, Boolean.FALSE);
        hashmap.put(11, Boolean.FALSE);
        hashmap.put(12, Boolean.FALSE);
        hashmap.put(4, Boolean.FALSE);
        hashmap.put(8, Boolean.TRUE);
        hashmap = new HashMap();
        moveRules.put(8, hashmap);
        hashmap.put(3, Boolean.FALSE);
        hashmap.put(4, Boolean.FALSE);
        hashmap.put(5, Boolean.FALSE);
        hashmap.put(9, Boolean.FALSE);
        hashmap.put(13, Boolean.FALSE);
        hashmap.put(12, Boolean.FALSE);
        hashmap.put(11, Boolean.FALSE);
        hashmap.put(7, Boolean.FALSE);
        hashmap = new HashMap();
        moveRules.put(9, hashmap);
        hashmap.put(4, Boolean.FALSE);
        hashmap.put(5, Boolean.FALSE);
        hashmap.put(10, Boolean.FALSE);
        hashmap.put(13, Boolean.FALSE);
        hashmap.put(12, Boolean.FALSE);
        hashmap.put(8, Boolean.TRUE);
        hashmap = new HashMap();
        moveRules.put(10, hashmap);
        hashmap.put(5, Boolean.FALSE);
        hashmap.put(9, Boolean.FALSE);
        hashmap.put(13, Boolean.FALSE);
        hashmap = new HashMap();
        moveRules.put(11, hashmap);
        hashmap.put(6, Boolean.FALSE);
        hashmap.put(7, Boolean.FALSE);
        hashmap.put(8, Boolean.TRUE);
        hashmap.put(12, Boolean.FALSE);
        hashmap.put(14, Boolean.FALSE);
        hashmap = new HashMap();
        moveRules.put(12, hashmap);
        hashmap.put(7, Boolean.FALSE);
        hashmap.put(8, Boolean.TRUE);
        hashmap.put(9, Boolean.FALSE);
        hashmap.put(13, Boolean.FALSE);
        hashmap.put(14, Boolean.FALSE);
        hashmap.put(11, Boolean.FALSE);
        hashmap = new HashMap();
        moveRules.put(13, hashmap);
        hashmap.put(14, Boolean.FALSE);
        hashmap.put(12, Boolean.FALSE);
        hashmap.put(8, Boolean.TRUE);
        hashmap.put(9, Boolean.FALSE);
        hashmap.put(10, Boolean.FALSE);
        hashmap = new HashMap();
        moveRules.put(14, hashmap);
        hashmap.put(11, Boolean.FALSE);
        hashmap.put(12, Boolean.FALSE);
        hashmap.put(13, Boolean.FALSE);

        hints = new ArrayList();
    }

    @Override
    public final void setBoardSize(int width, int height) {
        boardWidth = width;
        boardHeight = height;
    }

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

        // 13 deal targets: target 0 takes 20 cards and the other 12 take 7 each, 20 + 84 = 104,
        // exactly the deck.
        HashMap<Integer, Integer> sizes = new HashMap();
        ArrayList targets = new ArrayList();
        for (int i3 = 0; i3 < 13; i3++) {
            sizes.put(i3, 7);
            targets.add(i3);
        }

        sizes.put(0, 20);

        // Target 0 -> pile 0, targets 1..6 -> piles 2..7, targets 7..12 -> piles 9..14. Piles 1
        // and 8 start empty.
        HashMap<Integer, Integer> pileMap = new HashMap<>();
        pileMap.put(0, 0);
        for (int j3 = 2; j3 < 8; j3++)
            pileMap.put(j3 - 1, j3);

        for (int k3 = 9; k3 < 15; k3++)
            pileMap.put(k3 - 2, k3);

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
            int left = sizes.get(target) - 1;
            // A full target is removed and the pick list rebuilt from the remaining keys.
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
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);

            for (int i6 = 0; i6 < 15; i6++) {
                Pile pile = (Pile) piles.get(i6);
                dataoutputstream.writeInt(i6);
                dataoutputstream.writeInt(-1 + pile.cards.size());

                for (int j6 = 1; j6 < pile.cards.size(); j6++) {
                    Slot slot = (Slot) pile.cards.get(j6);
                    dataoutputstream.writeInt(slot.getCard().suit.getValue());
                    dataoutputstream.writeInt(slot.getCard().rank.getValue());
                }

            }

            bytearrayoutputstream.close();
            savedState = ByteBuffer.wrap(bytearrayoutputstream.toByteArray());
        } catch (IOException ioexception) {
            savedState = ByteBuffer.wrap(new byte[0]);
        }
    }

    @Override
    public final boolean moveCard(int from, int to) {
        boolean moved;
        if (from == to)
            moved = true;
        else if (to == 0 || to == 1 || to == -1) {
            moved = false;
        } else if (isValidMove(from, to)) {
            Pile pile1 = (Pile) piles.get(from);
            Pile pile2 = (Pile) piles.get(to);
            int ai[] = {
                    from, to
            };
            // The move is recorded before it is applied, and undo pops from the destination.
            undoStack.push(ai);
            pile2.pushCard(pile1.popCard());
            moveCount++;
            updateButtons();
            moved = true;
        } else {
            moved = false;
        }
        return moved;
    }

    @Override
    public final void doAction(String action) {
        // Undo and redo each count as a move in moveCount.
        if (action.equals("undo")) {
            if (undoStack.size() > 0) {
                moveCount++;
                int ai[] = (int[]) (undoStack.pop());
                // Card drawn from deck to waste: the top waste card goes back to the deck,
                // locked. The entry is dropped if the waste top is not a card.
                if (ai[0] == 0 && ai[1] == 1) {
                    Pile pile1 = (Pile) piles.get(1);
                    Slot topSlot = pile1.getTopCard();
                    Pile pile2 = (Pile) piles.get(0);
                    if (topSlot instanceof CardSlot) {
                        ((CardSlot) topSlot).setUnlocked(false);
                        view.onCardMoving(1, 0);
                        pile2.pushCard(pile1.popCard());
                        view.onCardMoved(1, 0);
                        redoStack.push(ai);
                    }
                } else if (ai[0] == 1 && ai[1] == 0) {
                    Pile pile3 = (Pile) piles.get(1);
                    Pile pile4 = (Pile) piles.get(0);
                    while (pile4.cards.size() > 1) {
                        Slot movedSlot = pile4.popCard();
                        if (movedSlot instanceof CardSlot) {
                            ((CardSlot) movedSlot).setUnlocked(true);
                            pile3.pushCard(movedSlot);
                        }
                    }
                    view.onDeckTurned(pile3.cards);
                    view.refreshTopCards(true);
                    redoStack.push(ai);
                } else {
                    Pile pile5 = (Pile) piles.get(ai[0]);
                    Pile pile6 = (Pile) piles.get(ai[1]);
                    view.onCardMoving(ai[1], ai[0]);
                    pile5.pushCard(pile6.popCard());
                    view.onCardMoved(ai[1], ai[0]);
                    redoStack.push(ai);
                }
                // Makes the next endMove() call keep the redo history.
                undone = true;
                view.onUndoOrRedo();
            }
        } else if (action.equals("redo")) {
            if (redoStack.size() > 0) {
                moveCount++;
                int ai2[] = (int[]) (redoStack.pop());
                if (ai2[0] == 0 && ai2[1] == 1) {
                    Pile pile7 = (Pile) piles.get(1);
                    Pile pile8 = (Pile) piles.get(0);
                    Slot topSlot2 = pile8.getTopCard();
                    if (topSlot2 instanceof CardSlot) {
                        ((CardSlot) topSlot2).setUnlocked(true);
                        view.onCardMoving(0, 1);
                        pile7.pushCard(pile8.popCard());
                        view.onCardMoved(0, 1);
                        undoStack.push(ai2);
                    }
                } else if (ai2[0] == 1 && ai2[1] == 0) {
                    Pile pile9 = (Pile) piles.get(1);
                    Pile pile10 = (Pile) piles.get(0);
                    while (pile9.cards.size() > 1) {
                        Slot movedSlot2 = pile9.popCard();
                        if (movedSlot2 instanceof CardSlot) {
                            ((CardSlot) movedSlot2).setUnlocked(false);
                            pile10.pushCard(movedSlot2);
                        }
                    }
                    view.onDeckTurned(pile10.cards);
                    view.refreshTopCards(true);
                    undoStack.push(ai2);
                } else {
                    Pile pile11 = (Pile) piles.get(ai2[0]);

                    Pile pile12 = (Pile) piles.get(ai2[1]);
                    view.onCardMoving(ai2[0], ai2[1]);
                    pile12.pushCard(pile11.popCard());
                    view.onCardMoved(ai2[0], ai2[1]);
                    undoStack.push(ai2);
                }
                // Makes the next endMove() call keep the redo history.
                redone = true;
                view.onUndoOrRedo();
            }
        } else if (action.equals("help") && hints.size() > 0) {
            // Hints are the list built by the last updateButtons call.
            int i = SeededRandom.nextInt(hints.size());
            int ai1[] = (int[]) (hints.get(i));
            view.showHint(ai1[0], ai1[1]);
        }
        updateButtons();
    }

    /**
     * Skipped while locked. When every pile except 8 holds only its base slot, view.onGameWon() is
     * called. Otherwise hints are rebuilt, and view.onGameLost() is called when deck and waste are
     * empty and no hint exists.
     */
    final void updateButtons() {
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
                // True when neither deck nor waste holds a card.
                boolean lost = ((Pile) piles.get(0)).cards.size() <= 1 && ((Pile) piles.get(1)).cards.size() <= 1;
                hints.clear();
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

    @Override
    public final void tickTimer() {
        // Each call advances the timer by one tick.
        timerTicks++;
        view.onTimeChanged(timerTicks);
    }

    /**
     * The source top must be a card. An AllCardsSlot destination takes any card, and an empty
     * board slot takes cards only from the waste.
     */
    private boolean isValidMove(int from, int to) {
        HashMap<Integer, Boolean> hashmap = (HashMap) moveRules.get(from);
        boolean flag;
        if (hashmap == null) {
            flag = false;
        } else {
            Boolean descend = hashmap.get(to);
            if (descend == null) {
                flag = false;
            } else {
                Pile pile1 = (Pile) piles.get(from);
                Pile pile2 = (Pile) piles.get(to);
                Slot slot = pile1.getTopCard();
                Slot slot2 = pile2.getTopCard();
                if (slot.getSlotType() == SlotType.SLOT_CARD) {
                    if (slot2.getSlotType() == SlotType.SLOT_CARD) {
                        Card card = slot.getCard();
                        Card card2 = slot2.getCard();
                        int k = card.rank.ordinal();
                        int l = card2.rank.ordinal();
                        if (descend) {
                            // Source ordinal 5 onto destination 4 passes. Source 0 onto
                            // destination 12 also passes, so ranks wrap at the ends.
                            if (l - k == -1 || l - k == 12)
                                return true;
                        } else {
                            // Either direction passes, including the 0/12 wrap.
                            int j1 = Math.abs(l - k);
                            if (j1 == 1 || j1 == 12)
                                return true;
                        }
                    } else {
                        if (slot2.getSlotType() == SlotType.SLOT_ALLCARDS)
                            return true;
                        if (slot2.getSlotType() == SlotType.SLOT_EMPTY)
                            return from == 1;
                    }
                }
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public final void lock() {
        // Stops undo() and updateButtons from acting; nothing in this class clears the flag.
        locked = true;
    }
}
