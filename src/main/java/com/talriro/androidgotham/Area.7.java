package com.talriro.androidgotham;

public class Area {

	public SpriteObject mHudGraphics[];
	private MenuObject mCardMenu;
	private boolean mCardActionDescriptionTooWide;
	private String mCardActionDescriptionString;
	private boolean mAvailableActions[];
	private int mFilledBarPercentage;
	private int mFailureWarningTimer;
	private Ticker mTicker;
	private int mSelectedSlotIndex;
	private int mAreaBoardMode;
	public int mAreaWidth;
	public int mAreaHeight;

	// This is used to indicate which hand tower has been selected
	public static int smSelectedTowerType;

	private int mScoreFeedbackAmount;
	private String mScoreFeedbackString;

	private int mScoreToBeAdded;
	private String mScoreString; //Overall score string. Up top.

	private int mHudMilestoneTimers[];

	private int mMoveTowerArrayIndex;
	private int mRollingScoreTimer;
	private int mRollingScoreTotalTime;
	private int mRollingScorePauseTimer;

	public byte mTowerRelationArray[];
	public boolean mTowerRelationWrongGroundArray[];

	// Pairs of (animation timer, building id) for each slot effect.
	private short mSlotEffectArray[];

	private int mGoggleEffectTimer;
	private int mGalleryEffectTimer;
	public SpriteObject mRelationGraphics[];
	private CharacterInfo mCharacterInfo;

	/**
	 * This is 75% of the screen width, taken once when the class loads. A 480-pixel screen gives
	 * 360.
	 */
	public static final int CARD_W = (Toolkit.getScreenWidth()*75) / 100;

	private void updateCardSelectionInfo() {
		if(mCharacterInfo.isCharacterInfoScreenEnded()){
			byte card=Game.smAreaCards[Map.smSelectedArea][Game.smAreaCardIndex[Map.smSelectedArea]];
			if(mAvailableActions[mCardMenu.getSelectedItem()]){
				mCardActionDescriptionString=Card.getActionDescription(Tuner.CARDS[card][mCardMenu.getSelectedItem()]);
			}
			else{
				mCardActionDescriptionString=Card.getDisableActionDescription(Tuner.CARDS[card][mCardMenu.getSelectedItem()]);
			}
			// Text wider than the card scrolls, and resetting the timer restarts the scroll from
			// the beginning.
			if(GameEngine.smTextImageFont.stringWidth(mCardActionDescriptionString)>CARD_W){
				mCardActionDescriptionTooWide=true;
				ImageFont.resetTimer();
			}
			else{
				mCardActionDescriptionTooWide=false;
			}
	
			if(mAvailableActions[mCardMenu.getSelectedItem()]){
				//Makes the selected box action selected reflect the card color.
				byte action = Card.getCardType(card);
				mCardMenu.setSelectedItemBackgroundColor(Tuner.CARD_ACTION_SELECTOR_COLORS[action]);
			}
			else{ 
				//If the card's action isn't available set the color to grey.
				mCardMenu.setSelectedItemBackgroundColor(10921638);
			}
			setSoftkeys();
		}
	}

	private void updateEffectTimers(int elapsedTime) {
		for(int i=0;i<mSlotEffectArray.length;i+=2){ //Step two to jump over the building id.
			// A timer of 0 means idle. The compound += narrows back to short, so the animation
			// lengths must stay below 32767 ms.
			if(mSlotEffectArray[i]>0){ //If the animation timer is greater than 0.
				mSlotEffectArray[i]+=elapsedTime; //Add the amount of time elapsed.
				if(mSlotEffectArray[i+1]==0){ //If the slot has a building id of 0.
 					// Slots with building id 0 use the length of relation graphic 2, and all
 					// others use graphic 4.
 					if(mSlotEffectArray[i]>mRelationGraphics[2].getAnimationLength()){
 						mSlotEffectArray[i]=0; //If the animation is over reset it to 0.
 					}
				}
				else{
 					if(mSlotEffectArray[i]>mRelationGraphics[4].getAnimationLength()){
 						mSlotEffectArray[i]=0;
 					}
				}
			}
		}
		// The goggle and gallery timers advance only after the character screen ends, while slot
		// effects always advance.
		if(mCharacterInfo.isCharacterInfoScreenEnded()){
			if(mGoggleEffectTimer>0){
				mGoggleEffectTimer+=elapsedTime;
				if(mGoggleEffectTimer>mRelationGraphics[2].getAnimationLength()){
						mGoggleEffectTimer=0;
				}
			}
			if(mGalleryEffectTimer>0){
				mGalleryEffectTimer+=elapsedTime;
				if(mGalleryEffectTimer>mRelationGraphics[2].getAnimationLength()){
						mGalleryEffectTimer=0;
				}			
			}
		}
	}
	
	private void updateFailureWarning(int elapsedTime) {
		// A timer of 0 means not yet warned, above 0 means counting down, and -1 means done, so
		// the warning fires only once. For example, with 20 cards and 5 left for the warning, it
		// fires from card index 15.
		if(mFailureWarningTimer==0){
			//Warn when only a few cards are left and the first milestone hasn't been reached.
			if(Game.smAreaCardIndex[Map.smSelectedArea]>=Game.smAreaCards[Map.smSelectedArea].length-Tuner.CARDS_LEFT_FOR_FAILURE_WARNING[Map.smSelectedArea] && Game.smAreaHappinessScore[Map.smSelectedArea]<get1stHappinessMilestone()){
				mFailureWarningTimer=3*1000;
				setTutorial(24);
			}
		}
		else{
			if(mCharacterInfo.isCharacterInfoScreenEnded()){
				// The countdown pauses while the character speaks, but the flashing keeps
				// animating.
				mFailureWarningTimer-=elapsedTime;
				if(mFailureWarningTimer<=0){
					mFailureWarningTimer=-1;
				}	
			}
			//make it flash
			mHudGraphics[17].logicUpdate(elapsedTime);
		}
	}
	
	private void updateHUD(int elapsedTime) {
		if(!isCharacterTalking()) {
			if(mRollingScorePauseTimer>0){
				mRollingScorePauseTimer-=elapsedTime;
				if(mRollingScorePauseTimer<=0){
					mRollingScorePauseTimer=0;
				}	
			}
			else if(mRollingScoreTotalTime>0){
				mRollingScoreTimer-=elapsedTime;
				// The happiness score already holds the full amount, so this is the part still to
				// roll in. For example, 300 to add with 750 of 1500 ms left gives 150, and the bar
				// shows the score minus 150.
				int rollingScore=(mScoreToBeAdded*mRollingScoreTimer)/mRollingScoreTotalTime;
				int endRollingScore=Game.smAreaHappinessScore[Map.smSelectedArea]-rollingScore;
				if(endRollingScore<0){
					// A timer of -1 makes the check below call addRollingScore(0,0,0), whose
					// non-rolling branch resets the roller and writes the final score text.
					mRollingScoreTimer=-1; //Go negative so that it completes an interaction.
					endRollingScore=Game.smAreaHappinessScore[Map.smSelectedArea];
				}
				mFilledBarPercentage=(100*endRollingScore)/get3rdHappinessMilestone();
				if(rollingScore>=0){
					mScoreFeedbackString =" +"+rollingScore;
				}
				else{
					mScoreFeedbackString =" -"+Math.abs(rollingScore);
				}
				mScoreString=endRollingScore+" / "+get3rdHappinessMilestone();
				if(endRollingScore>get3rdHappinessMilestone()){
					// Once the score passes the third milestone, the " / max" part is dropped.
					mScoreString=""+endRollingScore;
				}
				if(mRollingScoreTimer <0){
					addRollingScore(0,0,0); //Force it to update.
				}
			}		
			
			if(mScoreFeedbackAmount<0){
				// The frame is checked first so it is set only when it changes.
				if(mHudGraphics[13].getCurrentFrameIndex()!=1){
					mHudGraphics[13].setAnimationFrame(1); //Use the red circle.
				}
			}
			else{
				if(mHudGraphics[13].getCurrentFrameIndex()!=0){
					mHudGraphics[13].setAnimationFrame(0); //Use the green circle.
				}
			}

			// The bar can pass 100 when the score is over the third milestone, and it is clamped
			// before the milestone checks.
			if(mFilledBarPercentage>100){
				mFilledBarPercentage=100;
			}
			// Milestone timers are 0 when inactive and the elapsed animation time when active. The
			// thresholds are integer percentages of the third milestone, so 1000, 2000 and 3000
			// give 33, 66 and 100.
			if(mHudMilestoneTimers[0]>0 && Game.smAreaHappinessScore[Map.smSelectedArea]<get1stHappinessMilestone()){ //Is Active
				if(mFilledBarPercentage<(100*get1stHappinessMilestone())/get3rdHappinessMilestone()){
					mHudMilestoneTimers[0]=0;
				}
			}
			else{ //Is not active, check if it became active.
				if(mHudMilestoneTimers[0]==0 && Game.smAreaHappinessScore[Map.smSelectedArea]>=get1stHappinessMilestone()){
					if(mFilledBarPercentage>=(100*get1stHappinessMilestone())/get3rdHappinessMilestone()){
						mHudMilestoneTimers[0]=1;
					}
				}
			}

			if(mHudMilestoneTimers[1]>0 && Game.smAreaHappinessScore[Map.smSelectedArea]<get2ndHappinessMilestone()){ //Is Active
				if(mFilledBarPercentage<(100*get2ndHappinessMilestone())/get3rdHappinessMilestone()){
					mHudMilestoneTimers[1]=0;
				}
			}
			else{ //Is not active, check if it became active.
				if(mHudMilestoneTimers[1]==0 && Game.smAreaHappinessScore[Map.smSelectedArea]>=get2ndHappinessMilestone()){
					if(mFilledBarPercentage>=(100*get2ndHappinessMilestone())/get3rdHappinessMilestone()){
						mHudMilestoneTimers[1]=1;
					}
				}
			}	

			if(mHudMilestoneTimers[2]>0 && Game.smAreaHappinessScore[Map.smSelectedArea]<get3rdHappinessMilestone()){ //Is Active
				if(mFilledBarPercentage<(100)){
					mHudMilestoneTimers[2]=0;
				}
			}
			else{ //Is not active, check if it became active.
				if(mHudMilestoneTimers[2]==0 && Game.smAreaHappinessScore[Map.smSelectedArea]>=get3rdHappinessMilestone()){
					if(mFilledBarPercentage>=(100)){
						mHudMilestoneTimers[2]=1;
					}
				}
			}	

			for(int i=0;i<mHudMilestoneTimers.length;i++){
				// Timers stop growing once they pass the slab animation length, which holds the
				// animation on its last frame.
				if(mHudMilestoneTimers[i]>0 && mHudMilestoneTimers[i]<Map.smSlabGraphics[10].getAnimationLength()){
					mHudMilestoneTimers[i]+=elapsedTime;
				}
			}
			if(mHudMilestoneTimers[0]>0){
				Map.smSlabGraphics[10].setAnimationFrame(1);
				Map.smSlabGraphics[10].setElapsedTime(mHudMilestoneTimers[0]);
			}
			else{
				Map.smSlabGraphics[10].setAnimationFrame(0);
			}
			if(mHudMilestoneTimers[1]>0){
				Map.smSlabGraphics[11].setAnimationFrame(1);
				Map.smSlabGraphics[11].setElapsedTime(mHudMilestoneTimers[1]);		
			}
			else{
				Map.smSlabGraphics[11].setAnimationFrame(0);
			}
			if(mHudMilestoneTimers[2]>0){
				Map.smSlabGraphics[12].setAnimationFrame(1);
				Map.smSlabGraphics[12].setElapsedTime(mHudMilestoneTimers[2]);
			}
			else{
				Map.smSlabGraphics[12].setAnimationFrame(0);
			}
		}
	}

	private void updateTowerRelations() {
		//Set the overall array to empty.
		mTowerRelationArray = new byte[mAreaWidth*mAreaHeight];
		mTowerRelationWrongGroundArray = new boolean[mAreaWidth*mAreaHeight];

		//If we're not swapping towers, assume recalculating based on a build/upgrade action.
		int buildingBeingChecked=smSelectedTowerType;

		// Mode 4 checks the tower already in the slot. Mode 10 checks the tower being moved, or
		// the selected slot's tower if none is picked yet.
		if(mAreaBoardMode==4){
			buildingBeingChecked=Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex];
		}
		else if(mAreaBoardMode == 10){
			if(mMoveTowerArrayIndex==-1){
				buildingBeingChecked=Game.smAreaSlotTowers[Map.smSelectedArea][mSelectedSlotIndex];
			}
			else{
				buildingBeingChecked=Game.smAreaSlotTowers[Map.smSelectedArea][mMoveTowerArrayIndex];
			}
		}
		if(mAreaBoardMode==4){
			mScoreFeedbackAmount=Game.smAreaSlotPopulations[Map.smSelectedArea][mSelectedSlotIndex];
		}
		else if(mAreaBoardMode == 10){
			if(mMoveTowerArrayIndex==-1){
				mScoreFeedbackAmount=Game.smAreaSlotPopulations[Map.smSelectedArea][mSelectedSlotIndex];
			}
			else{
				mScoreFeedbackAmount=Game.smAreaSlotPopulations[Map.smSelectedArea][mMoveTowerArrayIndex];
			}
		}
		else{ //If we're not in upgrade or swap mode we are in place mode.
			mScoreFeedbackAmount=GameProgression.getInstance().getValue(3);
		}
		// An upgrade value of 0 or below means the slot takes no score. In build mode the replace
		// score is still added further down, and swap mode overwrites this amount.
		if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]<= 0){//If this spot isn't valid then zero out the numbers.
			mScoreFeedbackAmount=0;
		} else {
			if(buildingBeingChecked==0) {
				// Ground value 1 is neutral for any tower. Matching ground gives a bonus, and any
				// other ground costs 10 and marks the slot as wrong ground.
				if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]!=1){
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]==2){
						mScoreFeedbackAmount+=100;
					}
					else{
						mScoreFeedbackAmount-=10;
						mTowerRelationWrongGroundArray[mSelectedSlotIndex]=true;
					}
				}
				// findAdjacentTower returns a direction (0 up, 1 right, 2 down, 3 left) or -1 when
				// there is no neighbour.
				byte blockingRelationIndex = findAdjacentTower(mSelectedSlotIndex,3,-1);
				if(blockingRelationIndex!=-1){
					mTowerRelationArray[mSelectedSlotIndex]=2;
					// A blocked slot scores 0, but wrong ground still brings it down to -10.
					mScoreFeedbackAmount=0;
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]!=1 && Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]!=2){
						mScoreFeedbackAmount-=10;
						mTowerRelationWrongGroundArray[mSelectedSlotIndex]=true;
					}
				}
				else{
					byte goggleRelationIndex=findAdjacentTower(mSelectedSlotIndex,1,-1);
					if(goggleRelationIndex!=-1){
						if(goggleRelationIndex==0){ //Up
							// Slots are stored row by row, so the slot above is one width back and
							// the slot below is one width ahead.
							mTowerRelationArray[mSelectedSlotIndex-mAreaWidth]=1;
						}						
						if(goggleRelationIndex==1){ //Right
							mTowerRelationArray[mSelectedSlotIndex+1]=1;
						}						
						if(goggleRelationIndex==2){ //Down
							mTowerRelationArray[mSelectedSlotIndex+mAreaWidth]=1;
						}						
						if(goggleRelationIndex==3){ //Left
							mTowerRelationArray[mSelectedSlotIndex-1]=1;
						}						
						
						// Doubling comes after the ground bonus. For example, base 50 on ground 2
						// gives (50+100)*2 = 300.
						mScoreFeedbackAmount*=2;
					}
				}
			} 
			else if(buildingBeingChecked==1){
				if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]!=1){
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]==3){
						mScoreFeedbackAmount+=100;
					}
					else{
						mScoreFeedbackAmount-=10;
						mTowerRelationWrongGroundArray[mSelectedSlotIndex]=true;
					}
				}
				mScoreFeedbackAmount+=setCommercialTowerScoreMultiplier(mSelectedSlotIndex,true);
			}
			else if (buildingBeingChecked==2) {
				if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]!=1){
					if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]==4){
						mScoreFeedbackAmount+=5;
					}
					else{
						mScoreFeedbackAmount-=10;
						mTowerRelationWrongGroundArray[mSelectedSlotIndex]=true;
					}
				}
			}
			else if (buildingBeingChecked==3) {
				// This tower scores only on ground 5 and gets nothing anywhere else.
				if(Game.smAreaSlotUpgrades[Map.smSelectedArea][mSelectedSlotIndex]== 5){
					mScoreFeedbackAmount+=100; // Start build multiplier around 100 for a skyscraper.
					mScoreFeedbackAmount+=setSkyscraperScoreMultiplier(mSelectedSlotIndex,true);
				}
				else{
					mScoreFeedbackAmount=0;
				}
			} 
		}	
		if(mAreaBoardMode == 4){
			mScoreFeedbackString = ""+mScoreFeedbackAmount;
		}
		else if(mAreaBoardMode==10){
			if(mMoveTowerArrayIndex==-1){
				mScoreFeedbackString = ""+mScoreFeedbackAmount;
			}
			else{
				// Swap mode discards the amount worked out above and shows the score difference of
				// the swap instead.
				mScoreFeedbackAmount=countScoreDifferenceAfterSwap(mMoveTowerArrayIndex,mSelectedSlotIndex);
				if(mScoreFeedbackAmount>=0){
					mScoreFeedbackString =" +"+mScoreFeedbackAmount;
				}
				else if(mScoreFeedbackAmount<0){
					mScoreFeedbackString =" -"+Math.abs(mScoreFeedbackAmount);
				}				
			}
		}
		else{ //Assume it's building.
			mScoreFeedbackAmount+=countScoreFromTowerReplace(mSelectedSlotIndex,smSelectedTowerType);
			if(mScoreFeedbackAmount>=0){
				mScoreFeedbackString =" +"+mScoreFeedbackAmount;
			}
			else if(mScoreFeedbackAmount<0){
				mScoreFeedbackString =" -"+Math.abs(mScoreFeedbackAmount);
			}
		}
	}
        
	public void addRollingScore(int value,int rollingScoreTime, int rollingScorePause) {
		Game.smAreaHappinessScore[Map.smSelectedArea]+=value;
		if(Game.smAreaHappinessScore[Map.smSelectedArea]<0){
			Game.smAreaHappinessScore[Map.smSelectedArea]=0;
		}

		//What is the new rating, 3 stars, 2 stars, 1 star, or none?
		Game.smAreaHappinessScore[Map.smSelectedArea+5]=0;
		if(Game.smAreaHappinessScore[Map.smSelectedArea]>=get3rdHappinessMilestone()){
			Game.smAreaHappinessScore[Map.smSelectedArea+5]=3;
		}
		else if(Game.smAreaHappinessScore[Map.smSelectedArea]>=get2ndHappinessMilestone()){
			Game.smAreaHappinessScore[Map.smSelectedArea+5]=2;
		}
		else if(Game.smAreaHappinessScore[Map.smSelectedArea]>=get1stHappinessMilestone()){
			Game.smAreaHappinessScore[Map.smSelectedArea+5]=1;
		}

		if(rollingScoreTime>0){
			//Start a roller or add to one.
			mScoreToBeAdded+=value;
			mScoreFeedbackAmount=mScoreToBeAdded;
			// A negative leftover total is cleared first so it can't shorten the new roll.
			if(mRollingScoreTotalTime<0){
				mRollingScoreTotalTime=0;
			}
			mRollingScoreTotalTime+=rollingScoreTime;
			// Both the total and the remaining time are capped at 1500 ms, so stacked rolls never
			// take longer than 1.5 seconds.
			if(mRollingScoreTotalTime>1500){
				mRollingScoreTotalTime=1500;
			}
			mRollingScoreTimer += rollingScoreTime;
			if(mRollingScoreTimer>1500){
				mRollingScoreTimer=1500;
			}
			// The pause replaces any pause still running instead of adding to it.
			mRollingScorePauseTimer=rollingScorePause;
			if(mScoreToBeAdded>=0){ //Show the positive number with a preceding "+" sign.
				mScoreFeedbackString =" +"+mScoreToBeAdded;
			}
			else{ //Show the negative number with a preceding "-" sign.
				mScoreFeedbackString =" -"+Math.abs(mScoreToBeAdded);
			}			
		}
		else{
			//Just slap this score on the end, old school style.
			mScoreString=(int)Game.smAreaHappinessScore[Map.smSelectedArea]+" / "+get3rdHappinessMilestone();
			if(Game.smAreaHappinessScore[Map.smSelectedArea]>get3rdHappinessMilestone()){
				mScoreString=""+(int)Game.smAreaHappinessScore[Map.smSelectedArea];
			}
			mScoreFeedbackString = "";
			mScoreFeedbackAmount=0;
			mScoreToBeAdded=0;
			mRollingScoreTotalTime=0;
			mTowerRelationArray = new byte[mAreaWidth*mAreaHeight];	
			mTowerRelationWrongGroundArray = new boolean[mAreaWidth*mAreaHeight];	
		}		
	}

	public void closeTutorial() {
		if(mTicker!=null && mTicker.getState()>-2){
			mTicker.close();
		}
		if(!mCharacterInfo.isCharacterInfoScreenEnded()){
			mCharacterInfo.skipCharacterSession();
		}
	}
}
