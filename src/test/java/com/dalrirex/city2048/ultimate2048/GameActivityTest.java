/*
 * Drives the game screen along the app's own path: a level is opened by pressing and releasing its
 * start-screen button, and the intent that button starts builds GameActivity. Saved games are
 * seeded into the "myPrefsKey" shared preferences before opening and read back afterwards. Each
 * cell uses a key "l"+level+"k"+index, and score, game-over flag and best score have per-level
 * keys. Swipes are synthesized touch sequences dispatched to the whole activity. assertMovedTo
 * allows for the one new 2 that every real move adds. The tests read the activity's board, cursor,
 * score, gameOver and textView fields directly and compare them with shown text and stored values.
 */
package com.dalrirex.city2048.ultimate2048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The game screen, driven by real swipes, clicks and saved games. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /** A full board of 2 and 4 in a checkerboard: no two neighbours are equal. */
    private static int[] fullBoard() {
        int[] board = new int[16];
        for (int i = 0; i < 16; i++) {
            // i / 4 is the row and i % 4 the column. Cell 5 gives (1 + 1) % 2 = 0, so 2; cell 6
            // gives (1 + 2) % 2 = 1, so 4. One step sideways or down changes the sum by one and
            // flips the value.
            board[i] = (i / 4 + i % 4) % 2 == 0 ? 2 : 4;
        }
        return board;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
    }

    /**
     * The board varargs must hold at least 16 values, one per cell in row-major order. Calls pass
     * level, score and flag first, then the 16 cells.
     */
    private static void save(int level, int score, int gameOver, int... board) {
        SharedPreferences.Editor editor = prefs().edit();
        for (int i = 0; i < 16; i++) {
            editor.putInt("l" + level + "k" + i, board[i]);
        }
        // commit() writes synchronously, so an activity built right after this call already sees
        // the seeded game.
        editor.putInt("saveScore" + level, score).putInt("checkGameOver" + level, gameOver).commit();
    }

    /** Opens the level as the app does: by releasing its button on the start screen. */
    private static ActivityController<GameActivity> open(int level) {
        // A real start screen is set up each time, so the level reaches GameActivity through the
        // same intent extra the app sends.
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        Button button = start.findViewById(StartActivityTest.LEVEL_BUTTONS[level]);
        StartActivityTest.touch(button, MotionEvent.ACTION_DOWN);
        StartActivityTest.touch(button, MotionEvent.ACTION_UP);
        // Only the controller is returned, not a created activity. Each test picks create() to
        // keep animations alive or setup() for a fully shown screen.
        return Robolectric.buildActivity(GameActivity.class, shadowOf(start).getNextStartedActivity());
    }

    /** A finger moved four steps of (dx, dy) px, 12 ms apart. */
    private static void swipe(GameActivity activity, int dx, int dy) {
        // All events share one down time, and the finger starts at (200, 400). A case of dx = -80
        // ends 320 px left at x = -120 after moves at 12, 24, 36 and 48 ms. The release comes at
        // the last point.
        long down = SystemClock.uptimeMillis();
        float x = 200, y = 400;
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            x += dx;
            y += dy;
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 12 * step, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 48, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The board is the expected one plus one new 2 on a cell that the move left empty. */
    private static void assertMovedTo(GameActivity activity, int... expected) {
        // Each differing cell must be one the expected board leaves empty and must now hold 2. A
        // move that changed nothing adds no tile and fails with 0. Two moves or a misplaced tile
        // also fail.
        int added = 0;
        for (int i = 0; i < 16; i++) {
            if (activity.board[i] != expected[i]) {
                assertEquals(0, expected[i]);
                assertEquals(2, activity.board[i]);
                added++;
            }
        }
        assertEquals(1, added);
    }

    /**
     * Counts non-zero cells, so 1 right after opening or restarting means only the starting 2 is
     * on the board.
     */
    private static int tiles(GameActivity activity) {
        int tiles = 0;
        for (int value : activity.board) {
            tiles += value == 0 ? 0 : 1;
        }
        return tiles;
    }

    private static int background(TextView cell) {
        // The shadow reports the drawable resource id the background was inflated from, so tile
        // pictures can be compared by resource id.
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    private static String text(GameActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openingALevelShowsTitleScoresAndOneTwoBelowTheTopRow() {
        for (int level = 0; level < 3; level++) {
            // The stored best score differs per level, 300, 301 and 302, so showing the right one
            // proves the level's own key was read.
            prefs().edit().putInt("key" + level, 300 + level).commit();
            // Only created: a drawn view's animation runs to its end and is cleared.
            GameActivity activity = open(level).create().get();
            assertEquals("2048", text(activity, R.id.textViewTitle));
            assertNotEquals(Typeface.DEFAULT, activity.textViewTitle.getTypeface());
            assertTrue(activity.textViewTitle.getAnimation() instanceof TranslateAnimation);
            assertEquals("0", text(activity, R.id.textViewScore));
            assertEquals(String.valueOf(300 + level), text(activity, R.id.textViewHighScore));
            assertEquals(1, tiles(activity));
            assertEquals(2, activity.board[activity.cursor]);
            // Cells 0 to 3 are the top row, so a cursor of 4 or more shows the first 2 never
            // starts there.
            assertTrue(activity.cursor >= 4);
        }
    }

    @Test
    public void straightLeftSwipeMergesScoresAddsATwoAndSaves() {
        // Row 0 is 2, 2, 4, 0 with score 10. Left merges the pair into 4 and slides the old 4
        // beside it. Only the merge scores, so 10 + 4 = 14.
        save(0, 10, 0, 2, 2, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        GameActivity activity = open(0).setup().get();
        swipe(activity, -80, 0);
        assertMovedTo(activity, 4, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals("14", text(activity, R.id.textViewScore));
        for (int i = 0; i < 16; i++) {
            assertEquals(activity.board[i] == 0 ? "" : "" + activity.board[i], activity.textView[i].getText().toString());
            // The stored cells equal the board after the move, including the new 2, so saving
            // happens after the tile is placed.
            assertEquals(activity.board[i], prefs().getInt("l0k" + i, -1));
        }
        assertEquals(14, prefs().getInt("saveScore0", -1));
    }

    @Test
    public void eachSwipeDirectionRunsExactlyOneMove() {
        // {dx, dy, cell where the 4 from cell 5 ends}: up, down, left, right, then the borders
        // between them: 135 degrees is up, -45 degrees right.
        int[][] cases = {{0, -80, 1}, {0, 80, 13}, {-80, 0, 4}, {80, 0, 7}, {-80, -80, 1}, {80, 80, 7}};
        // Each case reseeds level 0 with a lone 4 on cell 5 (row 1, column 1) and opens a fresh
        // activity. A second move would carry the 4 further and add another 2, so assertMovedTo
        // proves exactly one move ran.
        for (int[] swipe : cases) {
            int[] board = new int[16];
            board[5] = 4;
            save(0, 0, 0, board);
            GameActivity activity = open(0).setup().get();
            swipe(activity, swipe[0], swipe[1]);
            int[] expected = new int[16];
            expected[swipe[2]] = 4;
            assertMovedTo(activity, expected);
        }
    }

    @Test
    public void mergedTileDoesNotMergeAgainInTheSameSwipe() {
        // Columns read top to bottom: column 0 is 2, 2, 2, 2 and column 1 is 2, 2, 4, 0. Swiping
        // up gives 4, 4 in both. The new 4 in column 1 does not join the existing 4. Merges score
        // 4 + 4 + 4 = 12.
        save(0, 0, 0, 2, 2, 0, 0, 2, 2, 0, 0, 2, 4, 0, 0, 2, 0, 0, 0);
        GameActivity activity = open(0).setup().get();
        swipe(activity, 0, -80);
        assertMovedTo(activity, 4, 4, 0, 0, 4, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(12, activity.score);
    }

    @Test
    public void levelZeroShowsNumbersAndLevelsOneAndTwoPictureTiles() {
        int[][] icons = {{R.drawable.level0icon2, R.drawable.level0icon131072},
                {R.drawable.level1icon2, R.drawable.level1icon131072},
                {R.drawable.level2icon2, R.drawable.level2icon131072}};
        for (int level = 0; level < 3; level++) {
            // Cell 0 holds 2, cell 1 holds 131072 and cell 2 is empty, which always shows icon0
            // whatever the level.
            save(level, 0, 0, 2, 131072, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
            GameActivity activity = open(level).setup().get();
            assertEquals(icons[level][0], background(activity.textView[0]));
            assertEquals(icons[level][1], background(activity.textView[1]));
            assertEquals(R.drawable.icon0, background(activity.textView[2]));
            // Only level 0 writes the number as text; levels 1 and 2 show pictures with blank
            // text.
            assertEquals(level == 0 ? "2" : "", activity.textView[0].getText().toString());
        }
    }

    @Test
    public void leavingAndReopeningALevelBringsBackItsOwnGame() {
        ActivityController<GameActivity> controller = open(0).setup();
        GameActivity activity = controller.get();
        // Where the first 2 landed decides whether these swipes move anything. The test only needs
        // the board and score to be the same after reopening.
        swipe(activity, 0, 80);
        swipe(activity, 80, 0);
        int[] board = activity.board.clone();
        int score = activity.score;
        // The controller is taken through pause, stop and destroy so the level is left as a user
        // would leave it before it is opened again.
        controller.pause().stop().destroy();

        GameActivity resumed = open(0).setup().get();
        assertEquals(Arrays.toString(board), Arrays.toString(resumed.board));
        assertEquals(String.valueOf(score), text(resumed, R.id.textViewScore));
        // Level 1 still opens fresh with one tile, so reopening level 0 did not fill the other
        // level's board.
        assertEquals(1, tiles(open(1).setup().get()));
    }

    @Test
    public void savedBoardComesBackExactlyWithItsGameOverFlag() {
        int[] full = fullBoard();
        full[0] = 8;
        save(1, 40, 1, full);
        GameActivity over = open(1).setup().get();
        // A stored game-over board comes back cell for cell with no new 2 added, and its flag is
        // restored to 1.
        assertEquals(Arrays.toString(full), Arrays.toString(over.board));
        assertEquals(1, over.gameOver);
        assertEquals(R.drawable.level1icon8, background(over.textView[0]));

        // A single 8 on cell 5 with flag 0 loads as is. The tile count of 1 shows no extra 2 is
        // placed when a saved board is not empty.
        save(0, 0, 0, 0, 0, 0, 0, 0, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        GameActivity unfinished = open(0).setup().get();
        assertEquals(1, tiles(unfinished));
        assertEquals("8", unfinished.textView[5].getText().toString());
    }

    @Test
    public void bestScoreIsKeptOnOpeningAndStoredPerLevelWhenBeaten() {
        prefs().edit().putInt("key0", 102).putInt("key1", 7).commit();
        save(0, 100, 0, 2, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        GameActivity activity = open(0).setup().get();
        // The stored best of 102 beats the saved score of 100, so opening shows it and leaves it
        // stored unchanged.
        assertEquals("102", text(activity, R.id.textViewHighScore));
        assertEquals(102, prefs().getInt("key0", 0));
        // Right merges 2, 2 into 4, so the score becomes 100 + 4 = 104, which now beats 102 and is
        // written to key0 only.
        swipe(activity, 80, 0);
        assertEquals("104", text(activity, R.id.textViewHighScore));
        assertEquals(104, prefs().getInt("key0", 0));
        assertEquals(7, prefs().getInt("key1", 0));
    }

    @Test
    public void restartClearsBoardScoreAndStoredGameThenPlacesOneTwo() {
        save(2, 60, 0, 4, 8, 16, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        GameActivity activity = open(2).setup().get();
        // Restart clears stored cells and score for this level to 0, then places one 2 like a
        // fresh game.
        activity.findViewById(R.id.buttonRestart).performClick();
        assertEquals(1, tiles(activity));
        assertEquals(2, activity.board[activity.cursor]);
        assertEquals("0", text(activity, R.id.textViewScore));
        assertEquals(0, prefs().getInt("saveScore2", -1));
        for (int i = 0; i < 16; i++) {
            assertEquals(0, prefs().getInt("l2k" + i, -1));
        }
    }

    @Test
    public void fullBoardWithoutEqualNeighboursEndsTheGameAndTryAgainRestarts() {
        save(0, 250, 0, fullBoard());
        GameActivity activity = open(0).setup().get();
        // No tile can slide or merge in any direction on the checkerboard, so the up swipe changes
        // nothing and ends the game.
        swipe(activity, 0, -80);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Game Over", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Your Score : 250", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, activity.gameOver);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work the button click posted, so the restart is finished
        // before the board is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tiles(activity));
        assertEquals("0", text(activity, R.id.textViewScore));
    }

    @Test
    public void fullBoardWithOneEqualPairIsNotOver() {
        // {cells of the pair, dx, dy of a swipe that cannot merge it}: a pair in the last column
        // swiped right, a pair in the last row swiped up.
        int[][] cases = {{11, 15, 80, 0}, {13, 14, 0, -80}};
        // Every other cell keeps the checkerboard, so the equal pair is the only possible merge.
        // The chosen swipe cannot use it: the column pair 11 and 15 cannot merge sideways, and the
        // row pair 13 and 14 cannot merge vertically.
        for (int[] pair : cases) {
            int[] board = fullBoard();
            board[pair[0]] = 8;
            board[pair[1]] = 8;
            save(0, 0, 0, board);
            GameActivity activity = open(0).setup().get();
            swipe(activity, pair[2], pair[3]);
            // The board stays unchanged with no 2 added, and no dialog appears because a merge is
            // still possible.
            assertEquals(Arrays.toString(board), Arrays.toString(activity.board));
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
