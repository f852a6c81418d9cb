/*
 * Runs one 2048 board on a 4x4 grid held row-major in board, where index = row*4 + column and 0
 * means an empty cell. Touches go to a GestureDetector whose onFling picks a direction, slides and
 * merges tiles with one of the four move methods, drops a new 2 through generateRandomValue(),
 * saves the state and, when no cell is empty, runs gameOver(). updateCanvas() redraws every cell
 * from board with the drawables of the current level and also stores any new high score. The level
 * read from the launching Intent selects which SharedPreferences keys hold the board, score,
 * game-over flag and high score, so each level keeps its own saved game. initialization() must run
 * before anything touches textView or the buttons, since it assigns them.
 */
package com.dalrirex.city2048.ultimate2048;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

public class GameActivity extends AppCompatActivity {

    /**
     * Holds the view of each cell, indexed like board; initialization() fills indices 0 to 15 from
     * the ids named in textViewName.
     */
    TextView[] textView = new TextView[17];
    TextView textViewTitle,textViewScore,textViewHighScore;
    GestureDetector myGestureDetector;// For swipe gesture

    //...................Taking Array to store key for using SharedPrefrence method.........................................
    String[] level0key = {"l0k0","l0k1","l0k2","l0k3","l0k4","l0k5","l0k6","l0k7","l0k8","l0k9","l0k10","l0k11","l0k12","l0k13","l0k14","l0k15"};
    /**
     * Each of these arrays gives the SharedPreferences key of every cell for one level, with the
     * same index as board; saveGame(), loadGame() and resetGame() pick the array by level 0, 1 or
     * 2.
     */
    String[] level1key = {"l1k0","l1k1","l1k2","l1k3","l1k4","l1k5","l1k6","l1k7","l1k8","l1k9","l1k10","l1k11","l1k12","l1k13","l1k14","l1k15"};
    String[] level2key = {"l2k0","l2k1","l2k2","l2k3","l2k4","l2k5","l2k6","l2k7","l2k8","l2k9","l2k10","l2k11","l2k12","l2k13","l2k14","l2k15"};

    Button buttonRestart,buttonOver;

    /**
     * Resource id names of the cells, resolved at run time in initialization(); entry i is bound
     * to textView[i] and so to board[i].
     */
    String[] textViewName = {"textView1","textView2","textView3","textView4","textView5","textView6","textView7","textView8","textView9","textView10","textView11","textView12","textView13","textView14","textView15","textView16"};

    /**
     * cursor and probe are shared fields. The move methods and generateRandomValue() overwrite
     * cursor, and initialization() sets it to the cell of the first 2 on an empty board.
     */
    int cursor,gameOver,probe,passes,level,highScore;

    /**
     * Cells in row-major order: top-left is 0, bottom-right is 15, and cell 6 is row 1, column 2;
     * 0 is empty, any other value is a tile.
     */
    int[] board = new int[16];
    /**
     * Failed random picks within the current generateRandomValue() call; that method sets it back
     * to 0 before it returns.
     */
    int count = 0;//For counting unlimited loop

    /**
     * Each merge adds the new tile's value, so merging two 8s adds 16 points.
     */
    int score = 0;//Setting Initial Score as 0

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialization() looks up the cell and button views in it,
        // and the listener below needs buttonRestart, which only initialization() assigns.
        setContentView(R.layout.activity_game);

        //...............Hiding Title Bar.........................................
        getSupportActionBar().hide();

        //............Taking Object for SwipeGuesture...................
        myGestureDetector = new GestureDetector(this,new AndroidGestureDetector());

        //.................Method to create layout for different level....................................................
        initialization();

        //.................For Game Reset...................
        buttonRestart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Clears the saved board of the current level as well as the one on screen.
                resetGame();
            }
        });
    }

    //..............................Swipe UP......................
    public void upButtonAction () {
        // cursor walks rows 0 to 2 left to right, so each column is handled top-down. For each
        // target: if empty, pull up the nearest tile below it; then, if it holds a tile, find the
        // next tile below and merge it in when equal. Example column 2,0,2,4 becomes 4,4,0,0 with
        // 4 points: cursor 0 merges the two 2s, cursor 4 pulls the 4 up, and the two 4s stay apart
        // because cursor 0 is already behind.
        for (cursor = 0; cursor < 12; cursor++) {
            if (board[cursor] == 0) {
                // probe steps down a row at a time and stops at the first tile or at the bottom
                // row; if everything below is empty it ends on an empty bottom cell, so the copy
                // below just moves a 0.
                for (probe = cursor + 4; (board[probe] == 0) & (probe < 12); probe = probe + 4) {
                    //do nothing extraordinary
                }
                board[cursor] = board[probe];
                board[probe] = 0;
            }
            if (board[cursor] != 0) {
                // Same search, now for the tile that could merge into the target; a merged tile
                // sits at cursor, which later targets never look at, so it cannot merge again in
                // this swipe.
                for (probe = cursor + 4; (board[probe] == 0) && (probe < 12); probe = probe + 4) {
                    //do nothing extraordinary
                }
                if (board[probe] == board[cursor]) {
                    board[cursor] = board[cursor] + board[probe];
                    board[probe] = 0;
                    score = score + board[cursor];
                    textView[cursor].startAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
                    textViewScore.startAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
                }
            }
            // Redraws the whole board after every target cell, 12 times per swipe; each redraw
            // also checks the high score.
            updateCanvas();
        }
    }

    //.................Swipe Down----Focus on the loop-----Difference is only the looping variables..........
    public void downButtonAction(){

        // Mirror of upButtonAction(): cursor walks from 15 down to 4, probe searches upwards and
        // stops at row 0 (indices 0 to 3), so tiles gather at the bottom.
        for(cursor = 15;cursor > 3;cursor--){
            if(board[cursor] == 0){
                for(probe = cursor-4;(board[probe] == 0)&(probe > 3);probe = probe-4){
                    //do nothing extraordinary

                }
                board[cursor] = board[probe];
                board[probe] = 0;
            }
            if(board[cursor] != 0){
                for(probe = cursor-4;(board[probe] == 0)&&(probe > 3);probe = probe-4) {
                    //do nothing extraordinary
                }
                if(board[probe]== board[cursor]){
                    board[cursor] = board[cursor]+board[probe];
                    board[probe] = 0;
                    score = score + board[cursor];
                    textView[cursor].startAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
                    textViewScore.startAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
                }
            }

            updateCanvas();
        }

    }
    //............Swipe Right------Focus on the loop...............
    public void rightButtonAction(){

        // cursor walks one column top to bottom (3, 7, 11, 15), then jumps to the next column on
        // the left; passes equals the column of cursor, so cursor - passes is the first cell of
        // its row and bounds the leftward search. Columns 3, 2 and 1 are targets; column 0 only
        // gives up tiles.
        for(passes = 3,cursor = 3;passes != 0;){
            if(board[cursor] == 0){
                // probe moves left while cells are empty and stays above cursor - passes; cursor 7
                // with passes 3 checks 6, 5 and stops at 4, the first cell of row 1.
                for(probe = cursor-1;(board[probe] == 0)&&(probe > cursor-passes);probe = probe-1)
                {
                    //do nothing extraordinary
                }
                board[cursor] = board[probe];
                board[probe] = 0;
            }
            if(board[cursor] != 0){
                for(probe = cursor-1;(board[probe] == 0)&&(probe > cursor-passes);probe = probe-1){
                    //do nothing extraordinary
                }
                if(board[probe]==board[cursor]){
                    board[cursor] = board[cursor]+board[probe];
                    board[probe] = 0;
                    score = score + board[cursor];
                    textView[cursor].startAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
                    textViewScore.startAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
                }
            }
            // Same column, next row down.
            cursor = cursor+4;
            //..........Past the last row: move to the next column to the left
            if(cursor >= 17){
                // After 15 comes 19, and 19 - 17 = 2 starts the next column with passes 2;
                // likewise 18 becomes 1 with passes 1, and 17 becomes 0 with passes 0, which ends
                // the loop.
                cursor = cursor-17;
                passes--;
            }
            updateCanvas();
        }
    }

    //...........................Swipe Left------Focus on the loop-------------
    public void leftButtonAction(){

        // Mirror of rightButtonAction(): columns 0, 1 and 2 are targets walked top to bottom, and
        // passes counts the cells right of cursor in its row, so cursor + passes is the row's last
        // cell and bounds the rightward search.
        for(passes=3,cursor=0;passes != 0;){
            if(board[cursor] == 0){
                // cursor 5 with passes 2 checks 6 and stops at 7, the end of row 1.
                for(probe = cursor+1;(board[probe] == 0)&&(probe < cursor+passes);probe += 1){
                    //do nothing extraordinary
                }
                board[cursor] = board[probe];
                board[probe] = 0;
            }
             if(board[cursor] != 0){
                 for(probe = cursor+1;(board[probe] == 0)&&(probe < cursor+passes);probe++) {
                     //do nothing extraordinary
                 }
                 if(board[probe]==board[cursor]){
                     board[cursor] = board[cursor]+board[probe];
                     board[probe] = 0;
                     score = score + board[cursor];
                     textView[cursor].startAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
                     textViewScore.startAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
                 }
             }
            cursor = cursor+4;
            //..........Past the last row: move to the next column to the right
            if(cursor >= 16){
                // After 12 comes 16, and 16 - 15 = 1 starts column 1 with passes 2; 17 becomes 2
                // with passes 1; 18 becomes 3 with passes 0, ending the loop before column 3 is a
                // target.
                cursor = cursor-15;
                passes--;
            }
            updateCanvas();
        }
    }

    //................................Method to update Canvas-----Condition to select level......................................
    public void updateCanvas(){
        // Redraws every cell from board: empty cells get icon0, tiles the drawable for their value
        // in the current level's set. Levels 1 and 2 show pictures only and clear the text; any
        // other level, including the default 3, shows the number on the level-0 icons. A value
        // matching none of the listed powers of two falls through to the 131072 drawable.
        for(int i=0;i<16;i++){
            if(board[i]==0){
                textView[i].setText("");
                textView[i].setBackgroundResource(R.drawable.icon0);
            }
            else if(level==1){
                textView[i].setText("");
                if (board[i] == 2) {
                    textView[i].setBackgroundResource(R.drawable.level1icon2);
                } else {
                    if (board[i] == 4) {
                        textView[i].setBackgroundResource(R.drawable.level1icon4);
                    } else if (board[i] == 8) {
                        textView[i].setBackgroundResource(R.drawable.level1icon8);
                    } else if (board[i] == 16) {
                        textView[i].setBackgroundResource(R.drawable.level1icon16);
                    } else if (board[i] == 32) {
                        textView[i].setBackgroundResource(R.drawable.level1icon32);
                    } else if (board[i] == 64) {
                        textView[i].setBackgroundResource(R.drawable.level1icon64);
                    } else { //............Can be 128 or above
                        if (board[i] == 128) {
                            textView[i].setBackgroundResource(R.drawable.level1icon128);
                        } else if (board[i] == 256) {
                            textView[i].setBackgroundResource(R.drawable.level1icon256);
                        } else if (board[i] == 512) {
                            textView[i].setBackgroundResource(R.drawable.level1icon512);
                        } else if (board[i] == 1024) {
                            textView[i].setBackgroundResource(R.drawable.level1icon1024);
                        } else if (board[i] == 2048) {
                            textView[i].setBackgroundResource(R.drawable.level1icon2048);
                        } else {
                            if (board[i] == 4096) {
                                textView[i].setBackgroundResource(R.drawable.level1icon4096);
                            } else if (board[i] == 8192) {
                                textView[i].setBackgroundResource(R.drawable.level1icon8192);
                            } else if (board[i] == 16384) {
                                textView[i].setBackgroundResource(R.drawable.level1icon16384);
                            } else if (board[i] == 32768) {
                                textView[i].setBackgroundResource(R.drawable.level1icon32768);
                            } else if (board[i] == 65536) {
                                textView[i].setBackgroundResource(R.drawable.level1icon65536);
                            } else {
                                textView[i].setBackgroundResource(R.drawable.level1icon131072);
                            }
                        }
                    }
                }

            }
            else if(level==2){
                textView[i].setText("");
                if(board[i]==2){
                    textView[i].setBackgroundResource(R.drawable.level2icon2);
                }else{
                    if(board[i]==4){
                        textView[i].setBackgroundResource(R.drawable.level2icon4);
                    }else if(board[i]==8){
                        textView[i].setBackgroundResource(R.drawable.level2icon8);
                    }else if(board[i]==16){
                        textView[i].setBackgroundResource(R.drawable.level2icon16);
                    }else if(board[i]==32){
                        textView[i].setBackgroundResource(R.drawable.level2icon32);
                    }else if(board[i]==64){
                        textView[i].setBackgroundResource(R.drawable.level2icon64);
                    }else{  //............Can be 128 or above
                        if(board[i]==128){
                            textView[i].setBackgroundResource(R.drawable.level2icon128);
                        }else if(board[i]==256){
                            textView[i].setBackgroundResource(R.drawable.level2icon256);
                        }else if(board[i]==512){
                            textView[i].setBackgroundResource(R.drawable.level2icon512);
                        }else if(board[i]==1024){
                            textView[i].setBackgroundResource(R.drawable.level2icon1024);
                        }else if(board[i]==2048){
                            textView[i].setBackgroundResource(R.drawable.level2icon2048);
                        }else{
                            if(board[i]==4096){
                                textView[i].setBackgroundResource(R.drawable.level2icon4096);
                            }else if(board[i]==8192){
                                textView[i].setBackgroundResource(R.drawable.level2icon8192);
                            }else if(board[i]==16384){
                                textView[i].setBackgroundResource(R.drawable.level2icon16384);
                            }else if(board[i]==32768){
                                textView[i].setBackgroundResource(R.drawable.level2icon32768);
                            }else if(board[i]==65536){
                                textView[i].setBackgroundResource(R.drawable.level2icon65536);
                            }else {
                                textView[i].setBackgroundResource(R.drawable.level2icon131072);
                            }
                        }
                    }
                }
            }
            else{
                // Level 0 and any other level outside 1 and 2 label the cell with its value, such
                // as "64" on level0icon64.
                textView[i].setText(""+board[i]);
                if(board[i]==2){
                    textView[i].setBackgroundResource(R.drawable.level0icon2);
                }else{
                    if(board[i]==4){
                        textView[i].setBackgroundResource(R.drawable.level0icon4);
                    }else if(board[i]==8){
                        textView[i].setBackgroundResource(R.drawable.level0icon8);
                    }else if(board[i]==16){
                        textView[i].setBackgroundResource(R.drawable.level0icon16);
                    }else if(board[i]==32){
                        textView[i].setBackgroundResource(R.drawable.level0icon32);
                    }else if(board[i]==64){
                        textView[i].setBackgroundResource(R.drawable.level0icon64);
                    }else{  //............Can be 128 or above
                        if(board[i]==128){
                            textView[i].setBackgroundResource(R.drawable.level0icon128);
                        }else if(board[i]==256){
                            textView[i].setBackgroundResource(R.drawable.level0icon256);
                        }else if(board[i]==512){
                            textView[i].setBackgroundResource(R.drawable.level0icon512);
                        }else if(board[i]==1024){
                            textView[i].setBackgroundResource(R.drawable.level0icon1024);
                        }else if(board[i]==2048){
                            textView[i].setBackgroundResource(R.drawable.level0icon2048);
                        }else{
                            if(board[i]==4096){
                                textView[i].setBackgroundResource(R.drawable.level0icon4096);
                            }else if(board[i]==8192){
                                textView[i].setBackgroundResource(R.drawable.level0icon8192);
                            }else if(board[i]==16384){
                                textView[i].setBackgroundResource(R.drawable.level0icon16384);
                            }else if(board[i]==32768){
                                textView[i].setBackgroundResource(R.drawable.level0icon32768);
                            }else if(board[i]==65536){
                                textView[i].setBackgroundResource(R.drawable.level0icon65536);
                            }else {
                                textView[i].setBackgroundResource(R.drawable.level0icon131072);
                            }
                        }
                    }
                }
            }
        }
        //....................Displaying and Updating Score.....................
        textViewScore.setText(""+score);

        //........Saving High-Score................
        if(score>highScore){
            // A new best is written first so that displayHighScore() reads it straight back, since
            // SharedPreferences.apply() updates the in-memory values at once; with highScore 100
            // and score 120, both end up 120.
            saveHighScore();
        }
        displayHighScore();

    }
    //.........................Generating Random number between 0-15.................................
    public void generateRandomValue(){
        // Picks random cells until one is empty, giving up after 1000 picks; on success it stores
        // a 2 there and draws only that cell. On a full board every pick fails, count reaches 1000
        // and no tile is added. cursor is left on the last cell picked.
        Random rn = new Random();
        //........Here upper bound is 1000 iteration......
        while(count < 1000){
            cursor = rn.nextInt(16);
            count++;
            if(board[cursor]==0){
                // Cleared here so that a success on the 1000th pick, when count has just reached
                // 1000, still counts as a success below.
                count=0;
                break;
            }
        }
        if(count==1000){
            // Every pick hit a tile: nothing is placed, and count is cleared for the next call.
            count =0;
        }
        else{
            board[cursor] = 2;
            if(level==1){
                textView[cursor].setText("");
                textView[cursor].setBackgroundResource(R.drawable.level1icon2);
            }
            else if(level==2){
                textView[cursor].setText("");
                textView[cursor].setBackgroundResource(R.drawable.level2icon2);
            }
            else{
                textView[cursor].setText("2");
                textView[cursor].setBackgroundResource(R.drawable.level0icon2);
            }
        }
    }
    /**
     * Decides whether any move is left by looking for two equal neighbours; it does not look for
     * empty cells, so it is only called on a full board. For each row start i = 0, 4, 8, 12, k is
     * compared with the cell below (skipped in the last row), then with j = k+1 on its right,
     * until j leaves the row. Row 0 checks 0-4, 0-1, 1-5, 1-2, 2-6, 2-3, 3-7. An equal pair sets
     * gameOver 0 and stops; finishing row 3 without one sets gameOver 1.
     */
    public void gameOver(){

        int j = 0,k = 0,flag = 0;
        int i = 0;
        //..........Row by row: compare every tile with the one below and the one to the right
        while(i<16){
            for(j = i,k = i;j <= i+3;k = j){
                if(k+4<16&&board[k]==board[k+4]){
                    gameOver = 0;
                    flag =1;
                    break;
                }
                j++;
                if(j > i+3){
                    break;
                }
               if(j<=15&&board[k]==board[j]){
                    gameOver = 0;
                    flag =1;
                    break;
                }
            }
            // j ends at i+4, the first cell of the next row.
            i = j;
            if(flag == 1){
                break;
            }
            if(i>=16){
                gameOver = 1;
            }
        }
        // The dialog has one button, and only its Try Again choice calls resetGame().
        if(gameOver == 1) {
                    String showScore = "Your Score : " + score;
                    //.....................Game Over Message using Alert Dialog Box and Game Resetting.....
                    AlertDialog.Builder myAleart = new AlertDialog.Builder(this);
                    myAleart.setMessage(showScore)
                            .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    resetGame();
                                    dialog.dismiss();
                                }
                            })
                            .setTitle("Game Over");
                    myAleart.show();
            }
        }

    /**
     * Empties board and sets every cell to icon0; for levels 0, 1 and 2 it also zeroes score and
     * that level's saved score and cells. The stored game-over flag and the high score are not
     * written. A single new 2 is then placed and the board redrawn.
     */
    public void resetGame(){
        SharedPreferences prefs = getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for(int i=0;i<16;i++){
            board[i] = 0;
            if(level==0){
                score = 0;
                // board[i] was set to 0 just above, so this stores 0 as the level's saved score.
                editor.putInt("saveScore0",board[i]);
                editor.putInt(level0key[i],board[i]);
            }
            if(level==1){
                score = 0;
                editor.putInt("saveScore1",board[i]);
                editor.putInt(level1key[i],board[i]);
            }
            if(level==2){
                score = 0;
                editor.putInt("saveScore2",board[i]);
                editor.putInt(level2key[i],board[i]);
            }
            editor.apply();
            textView[i].setBackgroundResource(R.drawable.icon0);

         }
        gameOver = 0;
        generateRandomValue();
        updateCanvas();
    }

    /**
     * Writes the current level's score, all 16 cells under that level's keys and the gameOver
     * flag, the same keys loadGame() reads. For a level outside 0 to 2 nothing is written.
     */
    public void saveGame(){
        SharedPreferences prefs = getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
         for(int i=0;i<16;i++) {
            if(level==0){
                // The same score is written on each of the 16 turns; the last write is the one
                // kept.
                editor.putInt("saveScore0",score);
                editor.putInt(level0key[i],board[i]);
            }
            if(level==1){
                editor.putInt("saveScore1",score);
                editor.putInt(level1key[i],board[i]);
            }
            if(level==2){
                editor.putInt("saveScore2",score);
                editor.putInt(level2key[i],board[i]);
            }
        }
        if(level==0){
            editor.putInt("checkGameOver0", gameOver);
        }
        if(level==1){
            editor.putInt("checkGameOver1", gameOver);
        }
        if(level==2){
            editor.putInt("checkGameOver2", gameOver);
        }

        editor.apply();

    }
    /**
     * Reads the current level's score, cells and gameOver flag, each defaulting to 0 when never
     * saved, which gives an empty board. For a level outside 0 to 2 nothing is read, and board
     * keeps the zeros set by initialization().
     */
    public void loadGame() {
        SharedPreferences prefs = getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);

        for (int i = 0; i < 16; i++) {
            if(level==0){
                score = prefs.getInt("saveScore0",0);
                board[i] = prefs.getInt(level0key[i], 0);
            }
            if(level==1){
                score = prefs.getInt("saveScore1",0);
                board[i] = prefs.getInt(level1key[i], 0);
            }
            if(level==2){
                score = prefs.getInt("saveScore2",0);
                board[i] = prefs.getInt(level2key[i], 0);
            }
        }
        if(level==0){
            gameOver = prefs.getInt("checkGameOver0", 0);
        }
        if(level==1){
            gameOver = prefs.getInt("checkGameOver1", 0);
        }
        if(level==2){
            gameOver = prefs.getInt("checkGameOver2", 0);
        }
    }

    //......................Creating method to save and display HighScore------For level management.......
    public void saveHighScore(){
        // Stores score as the level's best under key1, key2 or, for any other level, key0; the
        // caller checks that score beats highScore first.
        SharedPreferences prefs = getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        if(level==1){
            edit.putInt("key1",score);
        }
        else if(level==2){
            edit.putInt("key2",score);
        }
        else{
            edit.putInt("key0",score);
        }
        edit.apply();
    }
    public void displayHighScore(){
        // Reloads highScore from the same keys (0 if never stored) and shows it; updateCanvas()
        // compares score with this cached value.
        SharedPreferences prefs = getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
        if(level==1){
            highScore = prefs.getInt("key1",0);
        }
        else if(level==2){
            highScore = prefs.getInt("key2",0);
        }
        else{
            highScore = prefs.getInt("key0",0);
        }
        textViewHighScore.setText(""+highScore);
    }

    //....................Method to Create Activity-----Condition to select level........
    public void initialization(){
        // Resolves each name in textViewName to a view id, clears board and draws every cell empty
        // before any saved state is loaded.
        for(int i=0;i<16;i++)
        {
            int resID = getResources().getIdentifier(textViewName[i], "id", getPackageName());
            textView[i] = findViewById(resID);
            board[i] = 0;
            textView[i].setBackgroundResource(R.drawable.icon0);

        }

        //..................Finding JAVA object for Text Box-----Buttons-----Text Views...........
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewScore = findViewById(R.id.textViewScore);
        textViewHighScore = findViewById(R.id.textViewHighScore);
        buttonRestart = findViewById(R.id.buttonRestart);
        buttonOver = findViewById(R.id.buttonOver);

        Typeface myTypeface = Typeface.createFromAsset(getAssets(),"font1.ttf");
        textViewTitle.setText("2048");
        textViewTitle.setTypeface(myTypeface);

        // A missing extra gives 3, which loads no saved game and uses the level-0 drawables and
        // key0 for the high score.
        level = getIntent().getIntExtra("sendLevel",3);// Taking level from Previous Activity

        //.....................Update canvas for previous state if unfinished------Else generate first random 2.....................
        loadGame();
        //......Displaying HighScore: read before updateCanvas(), which stores any higher score
        displayHighScore();
        // Tile values are positive, so the sum is 0 only for an empty board; a board with a single
        // 2 sums to 2.
        int tiles = 0;
        for(int value : board){
            tiles = tiles + value;
        }
        // A saved board with tiles is shown as it was; only an empty one gets the first 2, which
        // updateCanvas() then draws.
        if(tiles == 0){
            Random rn = new Random();
            // nextInt(12) + 4 gives 4 to 15, so the first 2 never lands in the top row.
            cursor = rn.nextInt(12)+4;
            board[cursor]= 2;
        }
        updateCanvas();

        //............Creating object of Animation for 2048------Loading Animation xml file from res-----Applying Animation...................................
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.slideup);
        textViewTitle.setAnimation(animation);

    }

    /* For SWIPE GESTURE */
    public class AndroidGestureDetector implements GestureDetector.OnGestureListener {
        /**
         * Only onFling reacts; the other callbacks ignore the event and return false.
         */
        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Angle of the swipe in degrees with the y difference flipped, since screen y grows
            // downward, so upward swipes are positive. From (100, 500) to (110, 200) gives
            // atan2(300, 10), about 88 degrees, which counts as up.
            double angle = Math.toDegrees(Math.atan2(e1.getY() - e2.getY(), e2.getX() - e1.getX()));

            // The four ranges split -180 to 180 without overlap, so exactly one move runs: (45,
            // 135] up, beyond 135 or below -135 left, [-135, -45) down, [-45, 45] right.
            if (angle > 45 && angle <= 135) { //Swipe up
                //Action For Action UP
                upButtonAction();
                // A new 2 follows every swipe, even when no tile moved.
                generateRandomValue();
            }
            if (angle > 135 || angle < -135) { //Swipe left
                //Action For Action Left
                leftButtonAction();
                generateRandomValue();
            }
            if (angle < -45 && angle >= -135) { //Swipe down
                //Action For Action Down
                downButtonAction();
                generateRandomValue();
            }
            if (angle >= -45 && angle <= 45) { //Swipe right
                //Action For Action Right
                rightButtonAction();
                generateRandomValue();
            }
            // State is saved before the full-board check below, so the gameOver value stored here
            // is the one left by earlier checks.
            saveGame();
            // gameOver() runs only when the scan reaches cell 15 without meeting an empty cell;
            // any empty cell means a move is still possible.
            for(int i=0;i<16;i++){
                if(board[i]==0){
                    break;
                }
                else if(i==15)
                {
                    gameOver();
                }
            }

            // onTouchEvent() ignores this result, so returning false has no effect there.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Every touch on the activity goes through the detector, which calls onFling on a swipe;
        // the superclass result is returned whatever the detector did.
        myGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
