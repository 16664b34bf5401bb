/*
 * Builds, once when the class loads, a lookup array that turns a SlotType ordinal into a fixed
 * case number from 1 to 17, so code can switch on slot types through plain integers. The numbers
 * follow the order of the assignments below.
 */
package com.lanlelin.cardgames.engine;

import unnamed.SlotType;

// Maps each slot type's ordinal to its case number in a switch over SlotType.
final class CardSlotSwitchMap {
    /**
     * Sized by the enum as it is at run time, so every ordinal is a valid index. An ordinal with
     * no assignment keeps 0, which no case number uses; for example, SLOT_CARD reads back as 2.
     */
    static final int[] slotTypeCases = new int[SlotType.values().length];

    static {
        // Each assignment sits in its own try. A constant missing from SlotType at run time throws
        // NoSuchFieldError, which is skipped; its entry stays 0 while the others are still filled.
        try {
            slotTypeCases[SlotType.SLOT_ALLCARDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_DECK_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_EMPTY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_A_CARDS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_K_CARDS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_Q_CARDS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_J_CARDS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_10_CARDS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_9_CARDS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_8_CARDS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_7_CARDS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_6_CARDS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_5_CARDS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_4_CARDS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_3_CARDS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypeCases[SlotType.SLOT_2_CARDS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
