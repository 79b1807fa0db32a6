/*
 * Keeps the player's saved progress in one shared object made of two parts: a 42-slot int table
 * addressed by the tag constants, and, for each area, bit sets of unlocked tower block models.
 * reset seeds the defaults and grants tower 0's blocks. The tower queries read those bits, using a
 * tower's first default block as the marker for the whole tower. save writes the table and then
 * the block sets in a fixed order, and load must read them back in that same order.
 */
package com.talriro.androidgotham;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class GameProgression
{
    // game progression tag's.
    public static final int TIME_CHALLENGES_LOCKED = 0;
    // the checkpoint you reached in last quick game
    public static final int QUICK_GAME_CHECK_POINT_REACHED = 1;
    // the wave of the tower in last quick game
    public static final int QUICK_GAME_TOWER_WAVE = 2;    
    public static final int CITY_TOWER_HAPPYNESS = 3;
    public static final int TIME_ATTACK_UNLOCKED = 4;
    public static final int TUTORIAL_PREFECT_DROP = 5;
    public static final int TUTORIAL_CONTROLS = 6;
    public static final int TUTORIAL_POWERUP = 7;
    public static final int TUTORIAL_CHECKPOINTS = 8;
    public static final int TOWER_ROOF_TYPE = 9;
    public static final int QUICK_GAME_LIVES = 10;
    public static final int QUICK_GAME_POPULATION = 11;
    public static final int QUICK_GAME_POWER_UPS = 12;
    public static final int TOWER_OFFSET = 13;
    public static final int TOWER_BOTTOM = 14;
    public static final int TOWER_BLOCKS = 15;

    /**
     * Slots 15 to 34 hold the saved tower's blocks, so this evaluates to 35, and the
     * time-challenge count shares that slot.
     */
    public static final int TOWER_BLOCKS_RESERVED_NUMBER_UNTILL = (TOWER_BLOCKS+20);
    public static final int TIME_CHALLENGES_NUMBER_UNLOCKED = TOWER_BLOCKS_RESERVED_NUMBER_UNTILL;

    public static final int CITY_POWER_UP_NUMBER_AREA1 = 36;
    public static final int CITY_POWER_UP_NUMBER_AREA2 = 37;
    public static final int CITY_POWER_UP_NUMBER_AREA3 = 38;
    public static final int CITY_POWER_UP_NUMBER_AREA4 = 39;
    public static final int CITY_POWER_UP_NUMBER_AREA5 = 40;

    /**
     * Slots 0 to 40 are named above; the table holds one more, and save and load move all 42.
     */
    private static final int PROGRESSION_SIZE = 42;

    private static GameProgression smInstance = null;
    private int[] mProgression;
    private int[] mBlocksUnlocked; // two ints per area: blocks 0-24 in the first, 25 and up in the second

    protected GameProgression()
    {
        mProgression = new int[PROGRESSION_SIZE];
        // Five areas times two ints: area a uses indices 2a and 2a+1.
        mBlocksUnlocked = new int[10];
        // reset writes only some slots, so on first creation the rest keep the array default of 0.
        reset();
    }

    /**
     * Builds the single shared instance on the first call; later calls return that same object and
     * its state.
     */
    public static GameProgression getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new GameProgression();
        }

        return smInstance;
    }

    public void addValue(int id, int value)
    {
        // No range check is done, so an id outside 0 to 41 throws ArrayIndexOutOfBoundsException.
        mProgression[id] += value;
    }

    /**
     * Scans towers 0 to 3 in the currently selected map area and returns the first one the area
     * offers whose marker block is not set. It returns 0 both when tower 0 is that tower and when
     * no tower is locked.
     */
    public int getFirstLockedTower()
    {
        for(int t = 0;t < 4;t++)
        {
            if (isTowerAvailableInArea(Map.smSelectedArea,t))
            {
                if (!isTowerUnlocked(Map.smSelectedArea,t))
                {
                    return t;
                }
            }
        }
        return 0;
    }

    public int getValue(int id)
    {
        return mProgression[id];
    }

    /**
     * Models 0 to 24 map to bits of the area's first int and models 25 and up to bits of its
     * second. For example, area 3 with model 27 tests bit 2 of mBlocksUnlocked[7].
     */
    public boolean isBlockUnlocked(int area,int blockModel)
    {
        int intInd = (area<<1);
        if (blockModel < 25)
        {
            if ((mBlocksUnlocked[intInd]&(1<<blockModel)) == 0) // bit not set, locked
            {
                return false;
            }
        }
        else
        {
            blockModel-=25;
            if ((mBlocksUnlocked[intInd+1]&(1<<blockModel)) == 0) // bit not set, locked
            {
                return false;
            }
        }
        return true;
    }

    public boolean isTowerAvailableInArea(int aArea,int aTower)
    {
        // A tower is offered from its first area onward: if its entry is 2, areas 2 and above
        // qualify.
        return aArea >= Tuner.FIRST_AREA_FOR_THE_TOWERS[aTower];
    }

    public boolean isTowerUnlocked(int aArea,int aTower)
    {
        // Only the first entry of the tower's default block list is tested.
        return isBlockUnlocked(aArea,TowerBlock.TOWERS_BLOCKS_UNLOCKED_BY_DEFAULT[aTower][0]);
    }

    public boolean isTowerUsable(int aArea,int aTower)
    {
        return (isTowerUnlocked(aArea,aTower)&&isTowerAvailableInArea(aArea,aTower));
    }

    /**
     * The read order mirrors save: 42 table ints, then the block ints from index 9 down to 0, so
     * each int lands back at the index it came from.
     */
    public void load(DataInputStream aInput)
    {
        try
        {
            int[] progression = new int[PROGRESSION_SIZE];
            int[] blocksUnlocked = new int[mBlocksUnlocked.length];
            for(int i = 0;i < PROGRESSION_SIZE;i++)
            {
                progression[i] = aInput.readInt();
                Debugger.verbose("GameProgression load " + i + " = " + progression[i]);
            }

            // unlocked blocks
            for(int i = blocksUnlocked.length-1;i >= 0;i--)
            {
                blocksUnlocked[i] = aInput.readInt();
            }
            mProgression = progression;
            mBlocksUnlocked = blocksUnlocked;
        }
        catch (Exception e)
        {
            // On a failed read, every slot keeps what it held before.
            Debugger.verbose("error in load GameProgression");
        }
    }

    /**
     * Restores new-game defaults. It clears the five area power-up counts and all block bits,
     * grants tower 0's default blocks, turns the four tutorial flags on, and resets quick-game
     * progress and the time-challenge flags. Slots such as lives, population or the saved tower
     * keep their current values.
     */
    public void reset()
    {
        setValue(CITY_POWER_UP_NUMBER_AREA1,0);     // 36
        setValue(CITY_POWER_UP_NUMBER_AREA2,0);     // 37
        setValue(CITY_POWER_UP_NUMBER_AREA3,0);     // 38
        setValue(CITY_POWER_UP_NUMBER_AREA4,0);     // 39
        setValue(CITY_POWER_UP_NUMBER_AREA5,0);     // 40
        
        // reset blocks
        for(int i = mBlocksUnlocked.length-1;i >= 0;i--)
        {
            mBlocksUnlocked[i] = 0;
        }


        // unlock towers for areas
        for(int i = 0;i < 5;i++)
        {
            // unlock blocks for towers
            unlockTower(i,0);
        }

        // tutorial
        setValue(TUTORIAL_CHECKPOINTS,1);
        setValue(TUTORIAL_PREFECT_DROP,1);
        setValue(TUTORIAL_CONTROLS,1);
        setValue(TUTORIAL_POWERUP,1);

        setValue(QUICK_GAME_CHECK_POINT_REACHED,0);

        setValue(QUICK_GAME_TOWER_WAVE,0);

        setValue(TIME_ATTACK_UNLOCKED,0);

        setValue(TIME_CHALLENGES_LOCKED,1);

        // A fresh game starts with two time challenges unlocked.
        setValue(TIME_CHALLENGES_NUMBER_UNLOCKED,2);
    }

    /**
     * Clears one area's block bits but first records which of towers 0 to 3 were unlocked there,
     * so it can grant them again afterwards. It then zeroes that area's power-up count.
     */
    public void resetArea(int aArea)
    {
        // reserve tower models
        int towerModelsReserves = 0;
        for(int i = 0;i < 4;i++)
        {
            if (isTowerUnlocked(aArea,i))
            {
                // With towers 0 and 2 unlocked, the mask becomes 0b0101, which is 5.
                towerModelsReserves |= (1<<i);
            }
        }

        // reset area blocks
        int intInd = aArea<<1;
        mBlocksUnlocked[intInd] = 0;
        mBlocksUnlocked[intInd+1] = 0;

        // give towers
        for(int i = 0;i < 4;i++)
        {
            if ((towerModelsReserves&(1<<i)) != 0)
            {
                // unlockTower writes the tower's default blocks into all five areas.
                unlockTower(aArea,i);
            }
        }

        //Powers reset for area
        //36 37 38 39 40
        mProgression[aArea + CITY_POWER_UP_NUMBER_AREA1] = 0;
    }

    /**
     * Writes the 42 table ints and then the block ints from index 9 down to 0, which is 52 ints or
     * 208 bytes. An IO error is logged and swallowed, and the stream may be left partly written.
     */
    public void save(DataOutputStream aOutput)
    {
        try
        {
            for(int i = 0;i < PROGRESSION_SIZE;i++)
            {
                aOutput.writeInt(mProgression[i]);
                Debugger.verbose("GameProgression save " + i + " = " + mProgression[i]);
            }

            // unlocked blocks
            for(int i = mBlocksUnlocked.length-1;i >= 0;i--)
            {
                aOutput.writeInt(mBlocksUnlocked[i]);
            }
        }
        catch (Exception e)
        {
            Debugger.verbose("error in save GameProgression");
        }
    }

    /**
     * Block i of the tower goes to slot 15+i. Entries past index 19 overwrite slot 35 and up, and
     * entries past index 26 fall outside the 42-slot table and throw.
     */
    public void saveCurrentTower(int[] aTower,int aTowerNumber,int aCheckPointNumber,int aOffset,int aBottom)
    {
        for(int i = 0;i < aTower.length;i++)
        {
            this.setValue(i+TOWER_BLOCKS,aTower[i]);
        }
        setValue(QUICK_GAME_CHECK_POINT_REACHED,aCheckPointNumber);
        setValue(QUICK_GAME_TOWER_WAVE,aTowerNumber);
        setValue(TOWER_OFFSET,aOffset);
        setValue(TOWER_BOTTOM,aBottom);
    }

    public void setValue(int id, int value)
    {
        mProgression[id] = value;
    }

    /**
     * Sets the bit that isBlockUnlocked reads, using the same area index 2a and the same split at
     * model 25. For example, model 30 in area 1 sets bit 5 of mBlocksUnlocked[3].
     */
    public void unlockBlock(int area,int blockModel)
    {
        int intInd = (area<<1);
        if (blockModel < 25)
        {
            mBlocksUnlocked[intInd] |= (1<<blockModel);
        }
        else
        {
            blockModel-=25;
            mBlocksUnlocked[intInd+1] |= (1<<blockModel);
        }
    }

    /**
     * Ignores aArea and loops over areas 0 to 4, setting every default block of the tower in each
     * one, so an unlock in one area appears in all of them.
     */
    public void unlockTower(int aArea,int aTower)
    {
        for(int i = 0;i < 5;i++)
        {
            // unlock blocks for towers
            {
                for(int b = TowerBlock.TOWERS_BLOCKS_UNLOCKED_BY_DEFAULT[aTower].length-1;b >= 0;b--)
                {
                    unlockBlock(i,TowerBlock.TOWERS_BLOCKS_UNLOCKED_BY_DEFAULT[aTower][b]);
                }
            }
        }
    }
}
