package com.talriro.androidgotham;

/**
 * Contains descriptions of actions and all static logic necessary for constructing
 * and managing a deck of cards
 */
public class Card {
    //Card categories
    public static final int[]	CATEGORY_NAMES = {115, 116, 118, 117, 119};

    // Card action names and descriptions
    public static final int[]		ACTION_NAMES = {120, 122, 125, 131, 128, 134,
            136, -1, 139, 141,
            143, 145, 147, 148,
            151, 153, 155, 157,
            159, 162, 164, 164};

    public static final int[]		ACTION_DESCRIPTIONS = {121, 123, 126, 132, 129, 135,
            137, -1, 140, 142,
            144, 146, 149, 150,
            152, 154, 156, 158,
            160, 163, 165, 165};

    /**
     * Constructs cards array for a particular area. Takes care of batches and
     * inserts the award cards earned with medals.
     * @param areaIndex Area index
     * @return Card indices of the area in drawing order
     */
    public static byte[] createAreaCardArray(int areaIndex) {
        int count = 0;
        int extraCards = 0;
        int totalOfCards = Tuner.CARDS.length;

        byte[] cardDefinition = null;
        byte[] cubeArray = null;

        // Index 0 to 3 pick their own area; any other value, including negative ones, falls
        // through to the financial district.
        if (areaIndex == 0) {
            cardDefinition = Tuner.AREA_1_UPPER_SIDE;
        }else if (areaIndex == 1) {
            cardDefinition = Tuner.AREA_2_PARK_AREA;
        }else if (areaIndex == 2) {
            cardDefinition = Tuner.AREA_3_MIDTOWN;
        }else if (areaIndex == 3) {
            cardDefinition = Tuner.AREA_4_DOWNTOWN;
        }else {
            cardDefinition = Tuner.AREA_5_FINANCIAL_DISTRICT;
        }

        //For every card that is addressed either directly or as a batch
        for (int i=0; i<cardDefinition.length; i++) {

            //If direct definition, add it
            if (cardDefinition[i] < totalOfCards) {
                count++;
            }else { //else, add the size of the referenced batch
                int bIndex = cardDefinition[i] - totalOfCards;
                count += Tuner.BATCHES[bIndex].length;
            }
        }

        // The first pass only counts, so the array can be sized exactly before the second pass
        // fills it in the same order.
        cubeArray = new byte[count];

        //Construct cards for this cube
        byte[] rndBatch = null;
        count = 0;
        for (int i=0; i<cardDefinition.length; i++) {

            //If direct definition, add it
            if (cardDefinition[i] < totalOfCards) {
                cubeArray[count] = cardDefinition[i];
                count++;
            }else{ //add randomize batch of cards to cube array
                // Every batch is shuffled again on each call, so cards within a batch come out in
                // a different order each time.
                rndBatch = randomizeBatch(cardDefinition[i] - totalOfCards);

                for (int j=0; j<rndBatch.length; j++) {
                    cubeArray[count] = rndBatch[j];
                    count++;
                }
            }
        }

        //Check if there are previous medals for this cube
        if(areaIndex > 0){
            //The medal won in the previous area decides how many award cards
            //are inserted into the cube
            if (Game.smAreaAwardMedals[areaIndex-1] == 2){
                // Medal value 2 gives one award card; the check below for value 3 replaces this
                // rather than adding to it.
                extraCards = 1;
            }
            if (Game.smAreaAwardMedals[areaIndex-1] == 3) {
                // Half the array length is the number of position and card pairs, so medal 3 gives
                // every award card of that area.
                extraCards = Tuner.AWARD_PREMIUM_CARDS[areaIndex-1].length/2;
            }

            //In the last area, the medal of this area adds further award cards
            if (areaIndex == 4) {
                // Only in the last area does the area's own medal add cards as well, read from its
                // own award array.
                if (Game.smAreaAwardMedals[areaIndex] == 2){
                    extraCards++;
                }
                if (Game.smAreaAwardMedals[areaIndex] == 3) {
                    extraCards += Tuner.AWARD_PREMIUM_CARDS[areaIndex-1].length/2;
                }
            }

            //If there were any promotions
            if (extraCards > 0) {
                // The award positions count in the enlarged array, so regular cards shift back by
                // one for each award inserted before them.
                int initCount = count;
                count = 0;
                byte[] tempCardArray = new byte[initCount + extraCards];

                //For each card
                for (int i=0; i<tempCardArray.length; i++) {
                    //check if there is a promotion card for this position (pairs of position and card)
                    boolean foundPromotion = false;
                    // j advances by two per pass, stepping over position and card pairs. Only the
                    // first extraCards pairs are checked, so with one extra card only the first
                    // pair is used.
                    for (int j=0; j<extraCards*2; j++) {
                        if (j < Tuner.AWARD_PREMIUM_CARDS[areaIndex-1].length) {
                            if (Tuner.AWARD_PREMIUM_CARDS[areaIndex-1][j] == i) {
                                tempCardArray[i] = Tuner.AWARD_PREMIUM_CARDS[areaIndex-1][j+1];
                                foundPromotion = true;
                                break;
                            }
                        }else if(areaIndex == 4){
                            // Once the previous area's pairs are used up, j continues into this
                            // area's pairs, offset by the previous array's length.
                            if(Tuner.AWARD_PREMIUM_CARDS[areaIndex][j-Tuner.AWARD_PREMIUM_CARDS[areaIndex-1].length]==i){
                                tempCardArray[i] = Tuner.AWARD_PREMIUM_CARDS[areaIndex][j-Tuner.AWARD_PREMIUM_CARDS[areaIndex-1].length+1];
                                foundPromotion = true;
                                break;
                            }
                        }
                        j++;
                    }
                    //No promotion card at this position, take the next regular card
                    if (!foundPromotion){
                        // Regular cards fill every other position in their original order.
                        tempCardArray[i] = cubeArray[count];
                        count++;
                    }
                }
                cubeArray = tempCardArray;
            }
        }

        return cubeArray;
    }

    /**
     * This methods returns the appropriate description of an action. For some actions
     * the values shown in the description are filled in as parameters.
     *
     * @param action Action index
     * @return Description text
     */
    public static String getActionDescription(int action) {

        // Action 8 takes its two values from the challenge of the currently selected area. The
        // other listed actions use fixed numbers.
        return (action == 5		? Toolkit.replaceParameters(Toolkit.getText(ACTION_DESCRIPTIONS[action]),new String[]{"300"})		:
                action == 9		? Toolkit.replaceParameters(Toolkit.getText(ACTION_DESCRIPTIONS[action]),new String[]{"3"})			:
                        action == 10	? Toolkit.replaceParameters(Toolkit.getText(ACTION_DESCRIPTIONS[action]),new String[]{"3"})			:
                                action == 11	? Toolkit.replaceParameters(Toolkit.getText(ACTION_DESCRIPTIONS[action]),new String[]{"3"})			:
                                        action == 12		? Toolkit.replaceParameters(Toolkit.getText(ACTION_DESCRIPTIONS[action]),new String[]{"3"})			:
                                                action == 13	? Toolkit.replaceParameters(Toolkit.getText(ACTION_DESCRIPTIONS[action]),new String[]{"3"})			:
                                                        action == 14	? Toolkit.replaceParameters(Toolkit.getText(ACTION_DESCRIPTIONS[action]),new String[]{"3"})			:
                                                                action == 16	? Toolkit.replaceParameters(Toolkit.getText(ACTION_DESCRIPTIONS[action]),new String[]{"3"})			:
                                                                        action == 18	? Toolkit.replaceParameters(Toolkit.getText(ACTION_DESCRIPTIONS[action]),new String[]{"20"})		:
                                                                                action == 7			? Toolkit.replaceParameters(Toolkit.getText(ACTION_DESCRIPTIONS[action]),new String[]{"10"})       :
                                                                                        action == 8	? Toolkit.replaceParameters(Toolkit.getText(ACTION_DESCRIPTIONS[action]),
                                                                                                new String[]{""+Tuner.CHALLENGE_ARRAY_DESCRIPTION[Game.getCurrentChallengeIndex(Map.smSelectedArea)][0],
                                                                                                                ""+Tuner.CHALLENGE_ARRAY_DESCRIPTION[Game.getCurrentChallengeIndex(Map.smSelectedArea)][1]})		:
                                                                                                action == 20	? Toolkit.replaceParameters(Toolkit.getText(ACTION_DESCRIPTIONS[action]),new String[]{"300","3"})			:
                                                                                                        action == 21		? Toolkit.replaceParameters(Toolkit.getText(ACTION_DESCRIPTIONS[action]),new String[]{"500","5"})			:
                                                                                                                Toolkit.getText(ACTION_DESCRIPTIONS[action]) );

    }

    /**
     * This method returns the name of the action as it shows up on the card
     *
     * @param action Action index
     * @return Action name
     */
    public static String getActionName(byte action) {

        // Actions 20 and 21 show a count in their names, 3 and 5, matching their descriptions.
        return (action == 20		? Toolkit.replaceParameters(Toolkit.getText(ACTION_NAMES[action]),new String[]{"3"})			:
                action == 21		? Toolkit.replaceParameters(Toolkit.getText(ACTION_NAMES[action]),new String[]{"5"})			:
                        Toolkit.getText(ACTION_NAMES[action]) );
    }


    /**
     * Returns the text telling why the action on the card can't be used,
     * or an empty string if there is none for this action.
     *
     * @param action Action index
     * @return Reason text
     */
    public static String getDisableActionDescription(int action) {
        // Actions that are not listed get an empty string rather than null.
        String reason = "";

        if (action == 1) {
            reason = Toolkit.getText(124);
        }else if (action == 2 || action == 14) {
            reason = Toolkit.getText(127);
        }else if (action == 3 || action == 12) {
            reason = Toolkit.getText(133);
        }else if (action == 4 || action == 13){
            reason = Toolkit.getText(130);
        }else if (action == 6){
            reason = Toolkit.getText(138);
        }else if (action == 20 ||
                action == 21) {
            reason = Toolkit.getText(166);
        }

        return reason;
    }

    /**
     * This methods takes a batch index and randomizes the order of the card indices
     * inside the batch
     *
     * @param batchIndex Batch index
     * @return Array of random cards from the batch
     */
    private static byte[] randomizeBatch(int batchIndex) {
        byte[] rndBatch = new byte[Tuner.BATCHES[batchIndex].length];

        for (int i=0; i<rndBatch.length; i++) {
            // -1 marks a free slot.
            rndBatch[i] = -1;
        }

        for (int j=0; j<rndBatch.length;) {
            // Random slots are retried until a free one is found, so each batch card lands in
            // exactly one slot and the result is a permutation of the batch. An empty batch
            // returns an empty array.
            int cardIndex = Utils.getRandom()%rndBatch.length;

            if (rndBatch[cardIndex] == -1) {
                rndBatch[cardIndex] = Tuner.BATCHES[batchIndex][j];
                j++;
            }
        }

        return rndBatch;
    }

    /**
     * Used to find out card type from card index
     * @param cardIndex Card index
     * @return Card type
     */
    public static byte getCardType(int cardIndex) {
        // Index 0 to 33 is type 0, 34 to 38 type 1, 39 to 40 type 2, 41 to 44 type 3, and 45 or
        // higher type 4.
        return (byte)(cardIndex < 34 ? 0 :
                cardIndex < 39 ? 1 :
                    cardIndex < 41 ? 2 :
                        cardIndex < 45 ? 3 : 4);
    }
}
