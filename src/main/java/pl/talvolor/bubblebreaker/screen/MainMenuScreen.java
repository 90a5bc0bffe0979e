/*
 * Main menu screen. It places a large play button and six smaller image buttons in a root table,
 * animates them in when shown and out before leaving, and sends their clicks to the listener
 * classes $2 to $8. A play click goes through onPlayClicked, which counts the game and may show
 * the rate dialog ($9) or the sign-in dialog ($10) before startGame runs. The click logic lives in
 * static helpers and the buttons sit in package-private fields, so the listeners and the
 * touchability runnable ($1) can reach them. animateButtons assumes that buildUi has already
 * created every button.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

import pl.talvolor.bubblebreaker.AbstractGame;
import pl.talvolor.bubblebreaker.BubbleBreaker;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.game.state.BoardContext;
import pl.talvolor.bubblebreaker.screen.transition.TimedTransition;
import pl.talvolor.bubblebreaker.events.GameEvent;
import pl.talvolor.bubblebreaker.events.GameScene;
import pl.talvolor.bubblebreaker.events.ViewMode;

public class MainMenuScreen extends AbstractMenuScreen {

    /**
     * Horizontal logo image, faded to full alpha over 0.5 s in buildUi.
     */
    private Image logoImage;

    @SuppressWarnings("hiding")
    private static final String TAG = MainMenuScreen.class.getName();

    /**
     * Cell size of the play button. Its image origin is half of this, which is 187 under integer
     * division.
     */
    private static int PLAY_BUTTON_SIZE = 375;
    /**
     * Cell size of each of the six smaller buttons. Their image origin is set to 125,125.
     */
    private static int BUTTON_SIZE = 250;
    /**
     * Distance each small button's image travels along its direction on open. Closing uses the
     * negative of this value.
     */
    private static int SLIDE_DISTANCE = 350;

    /**
     * Seconds taken by the slide moves and by the 1440-degree spins.
     */
    private static float ACTION_DURATION = 1.0f;
    /**
     * Length of one spin-and-pulse burst. Each half of the pulse gets 1 second.
     */
    private static float PULSE_DURATION = 2.0f;
    /**
     * One full breathing cycle of the play image: 2.5 s scaling to 1.05, then 2.5 s scaling to
     * 0.95.
     */
    private static float BOUNCE_DURATION = 5.0f;

    /**
     * Set in buildUi. They are read by the listeners, by the touchability runnable and by
     * animateButtons.
     */
    ImageButton playButton;
    ImageButton hiscoreButton;
    ImageButton rateButton;
    ImageButton shareButton;
    ImageButton soundButton;
    ImageButton helpButton;
    ImageButton musicButton;

    /**
     * Easing shared by the play spin, the slide-in spin and the 3 s fades.
     */
    Interpolation easing = Interpolation.sineOut;

    /**
     * The close animation is queued first, so the buttons fade and lose touch while the 0.5 s
     * transition runs.
     */
    static void openCredits(MainMenuScreen screen) {
        screen.animateButtons(false);
        screen.game.setScreen(new CreditsScreen(screen.game), TimedTransition.create(0.5f));
    }

    /**
     * The if only avoids rewriting a flag that is already true. The save, the RATE event and the
     * URI open happen on every call.
     */
    static void rateGame() {
        if (!Settings.getInstance().rated)
            Settings.getInstance().rated = true;

        Settings.getInstance().save();
        BubbleBreaker.analytics.trackEvent(GameScene.MENU, GameEvent.RATE);
        Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.bubblegame");
    }

    static void showLeaderboards() {
        BubbleBreaker.gameServices.onTick();
    }

    /**
     * The shared flag is saved on every call. The SHARE event and gameServices.onPause run only
     * when gameServices is non-null.
     */
    static void shareGame() {
        if (!Settings.getInstance().shared)
            Settings.getInstance().shared = true;

        Settings.getInstance().save();

        if (BubbleBreaker.gameServices != null) {
            BubbleBreaker.analytics.trackEvent(GameScene.MENU, GameEvent.SHARE);
            BubbleBreaker.gameServices.onPause();
        }
    }

    public MainMenuScreen(AbstractGame game) { super(game); }

    @Override
    protected final void buildUi() {
        super.buildUi();

// HORIZONTAL LOGO IMAGE

        Table logo = new Table();
        logoImage = new Image(GameAssets.instance.skin, "horizontalLogo");
        // The top pad is 5 plus GameConfig.screenWidth, so a width of 720 gives a pad of 725.
        logo.add(logoImage).center().top().padTop(5 + GameConfig.screenWidth);
        // Over 0.5 s, alpha goes to 1 with no interpolation. The sequence wraps this single
        // action.
        logoImage.addAction(Actions.sequence(Actions.alpha(1.0f, 0.5f, null)));
        logo.center().top();
        root.add(logo);

// SOUND BUTTON

        Table soundTable = new Table();
        // The starting style follows the saved sound flag. The listener changes it afterwards.
        soundButton = new ImageButton(GameAssets.instance.skin, Settings.getInstance().sound ? "sound" : "noSound");
        soundTable.add(soundButton).size(BUTTON_SIZE);
        // The origin sits at the centre of the 250 cell, so the rotate and scale actions pivot
        // about the middle.
        soundButton.getImage().setOrigin(BUTTON_SIZE / 2, BUTTON_SIZE / 2);
        soundButton.addListener(new MainMenuScreen$7(this));
        root.add(soundTable);


// HELP BUTTON

        Table helpTable = new Table();
        helpTable.center();
        helpButton = new ImageButton(GameAssets.instance.skin, "help");
        helpTable.add(helpButton).size(BUTTON_SIZE);
        helpButton.getImage().setOrigin(BUTTON_SIZE / 2, BUTTON_SIZE / 2);
        helpButton.addListener(new MainMenuScreen$8(this));
        root.add(helpTable);

// MUSIC BUTTON

        Table musicTable = new Table();
        musicButton = new ImageButton(GameAssets.instance.skin, Settings.getInstance().music ? "music" : "noMusic");
        musicButton.getImage().setOrigin(BUTTON_SIZE / 2, BUTTON_SIZE / 2);
        musicTable.add(musicButton).size(BUTTON_SIZE);
        musicButton.addListener(new MainMenuScreen$6(this));
        root.add(musicTable);

// RATE BUTTON

        Table rateTable = new Table();
        rateButton = new ImageButton(GameAssets.instance.skin, "rate");
        rateTable.add(rateButton).size(BUTTON_SIZE);
        rateButton.getImage().setOrigin(BUTTON_SIZE / 2, BUTTON_SIZE / 2);
        rateButton.addListener(new MainMenuScreen$3(this));
        rateTable.row();
        root.add(rateTable);

// HISCORE BUTTON

        Table hiscoreTable = new Table();
        hiscoreButton = new ImageButton(GameAssets.instance.skin, "hiscore");
        hiscoreTable.add(hiscoreButton).size(BUTTON_SIZE);
        hiscoreButton.getImage().setOrigin(BUTTON_SIZE / 2, BUTTON_SIZE / 2);
        hiscoreButton.addListener(new MainMenuScreen$4(this));
        root.add(hiscoreTable);

// SHARE BUTTON

        Table shareTable = new Table();
        shareButton = new ImageButton(GameAssets.instance.skin, "share");
        shareTable.add(shareButton).size(BUTTON_SIZE);
        shareButton.getImage().setOrigin(BUTTON_SIZE / 2, BUTTON_SIZE / 2);
        shareButton.addListener(new MainMenuScreen$5(this));
        shareTable.row();
        root.add(shareTable);


// PLAY BUTTON

        Table playTable = new Table();
        playTable.setTransform(true);
        playButton = new ImageButton(GameAssets.instance.skin, "play");
        // The origin is set before the image cell is grown, and it assumes the image fills the 375
        // cell.
        playButton.getImage().setOrigin(PLAY_BUTTON_SIZE / 2, PLAY_BUTTON_SIZE / 2);
        playTable.add(playButton).center().size(PLAY_BUTTON_SIZE);
        // Growing the image cell lets the image fill the whole play button cell.
        playButton.getImageCell().grow();
        playButton.addListener(new MainMenuScreen$2(this));
        root.add(playTable);

        // Each of these four buttons fades in over 3 s. Sound, help and music get no such action.
        playButton.addAction(idleAction());
        hiscoreButton.addAction(idleAction());
        rateButton.addAction(idleAction());
        shareButton.addAction(idleAction());
    }

    /**
     * All three tables are empty, because the layout goes into root inside buildUi.
     */
    @Override protected final Table createHeaderTable() { return new Table(); }
    @Override protected final Table createContentTable() { return new Table(); }
    @Override protected final Table createFooterTable() { return new Table(); }

    /**
     * The base setup runs first, and then the open animation, which re-enables touch after 0.2 s.
     */
    @Override
    public final void onShow() {
        super.onShow();
        animateButtons(true);
    }

    /**
     * Overrides the base updateMusic hook with two adService calls: onStart first, then onScore
     * with ViewMode.FIRST.
     */
    @Override protected final void updateMusic() {
        BubbleBreaker.adService.onStart();
        BubbleBreaker.adService.onScore(ViewMode.FIRST);
    }

    @Override
    public final void onHide() {
        super.onHide();
    }

    /**
     * Queues the open or close moves on every button image, then the repeating spin, pulse and
     * breathing effects, and last the touchability switch on the stage root.
     */
    private void animateButtons(boolean open) {
        Touchable touchable = open ? Touchable.enabled : Touchable.disabled;
        float distance = open ? SLIDE_DISTANCE : -SLIDE_DISTANCE;
        // The six directions sit 60 degrees apart. With a distance of 350, horizontal is 175 and
        // vertical about 303.1: rate goes up-left, hiscore up and share up-right, while sound,
        // help and music mirror them downward.
        float horizontal = MathUtils.cosDeg(60.0f) * distance;
        float vertical = MathUtils.sinDeg(60.0f) * distance;

        Interpolation appearInterpolation = Interpolation.circleOut;

        // On open, the play image turns -1440 degrees over 1 s and drops 130 over 0.5 s. On close
        // it only fades out over 3 s.
        playButton.getImage().addAction(Actions.parallel(
            open ?
            Actions.parallel(Actions.rotateBy(-1440.f, ACTION_DURATION, easing),
                      Actions.moveBy(0.f, -130.f, ACTION_DURATION/2.f, null)
            ) :
            slideOutAction()
        ));

        // Each small image runs its slide-in or slide-out in parallel with a 1 s circleOut move
        // along its own direction. On close, distance is negative, so the images move back.
        rateButton.getImage().addAction(Actions.parallel(
            open ? slideInAction() : slideOutAction(),
            Actions.moveBy(-horizontal, vertical, ACTION_DURATION, appearInterpolation)
        ));
        hiscoreButton.getImage().addAction(Actions.parallel(
            open ? slideInAction() : slideOutAction(),
            Actions.moveBy(0.f, distance, ACTION_DURATION, appearInterpolation)
        ));
        shareButton.getImage().addAction(Actions.parallel(
            open ? slideInAction() : slideOutAction(),
            Actions.moveBy(horizontal, vertical, ACTION_DURATION, appearInterpolation)
        ));
        soundButton.getImage().addAction(Actions.parallel(
            open ? slideInAction() : slideOutAction(),
            Actions.moveBy(horizontal, -vertical, ACTION_DURATION, appearInterpolation)
        ));
        helpButton.getImage().addAction(Actions.parallel(
            open ? slideInAction() : slideOutAction(),
            Actions.moveBy(0.f, -distance, ACTION_DURATION, appearInterpolation)
        ));
        musicButton.getImage().addAction(Actions.parallel(
            open ? slideInAction() : slideOutAction(),
            Actions.moveBy(-horizontal, -vertical, ACTION_DURATION, appearInterpolation)
        ));

        // The bursts start after staggered delays of 2, 5, 7, 9, 11 and 13 s. After that, each
        // image spins one turn while pulsing to 1.1 once every 14 s: a 2 s burst followed by a 12
        // s wait.
        hiscoreButton.getImage().addAction(
            Actions.sequence(Actions.delay(2.f), Actions.forever(Actions.sequence(
                Actions.parallel(spinAction(), pulseAction()), Actions.delay(12.f)
            )))
        );
        shareButton.getImage().addAction(
            Actions.sequence(Actions.delay(5.f), Actions.forever(Actions.sequence(
                Actions.parallel(spinAction(), pulseAction()), Actions.delay(12.f)
            )))
        );
        soundButton.getImage().addAction(
            Actions.sequence(Actions.delay(7.f), Actions.forever(Actions.sequence(
                Actions.parallel(spinAction(), pulseAction()), Actions.delay(12.f)
            )))
        );
        helpButton.getImage().addAction(
            Actions.sequence(Actions.delay(9.f), Actions.forever(Actions.sequence(
                Actions.parallel(spinAction(), pulseAction()), Actions.delay(12.f)
            )))
        );
        musicButton.getImage().addAction(
            Actions.sequence(Actions.delay(11.f), Actions.forever(Actions.sequence(
                Actions.parallel(spinAction(), pulseAction()), Actions.delay(12.f)
            )))
        );
        rateButton.getImage().addAction(
            Actions.sequence(Actions.delay(13.f), Actions.forever(Actions.sequence(
                Actions.parallel(spinAction(), pulseAction()), Actions.delay(12.f)
            )))
        );
        // The outer sequence and the parallel each wrap a single action, so the result is simply
        // an endless 5 s breathing cycle.
        playButton.getImage().addAction(
            Actions.sequence(Actions.forever(Actions.sequence(Actions.parallel(
                Actions.sequence(
                        Actions.scaleTo(1.05f, 1.05f, BOUNCE_DURATION / 2.f, Interpolation.smooth2),
                        Actions.scaleTo(0.95f, 0.95f, BOUNCE_DURATION / 2.f, Interpolation.smooth2)
                )
            ))))
        );

        // switch the buttons' touchability once the (optional) delay has passed
        SequenceAction sequence = Actions.action(SequenceAction.class);
        // On open, touch comes back 0.2 s after the animations start. On close, the runnable is
        // the only step, so touch is cut on the next stage update.
        if(open) {
            sequence.addAction(Actions.delay(0.2f));
        }
        MainMenuScreen$1 touchableUpdater = new MainMenuScreen$1(this, touchable);
        RunnableAction runAction = Actions.action(RunnableAction.class);
        runAction.setRunnable(touchableUpdater);
        sequence.addAction(runAction);
        // The sequence runs on the stage root, apart from the actions queued on the button images.
        stage.getRoot().addAction(sequence);
    }

    /**
     * Fade-in of 3 s with sineOut, applied to four of the buttons in buildUi.
     */
    private Action idleAction() {
        return Actions.fadeIn(3.f, easing);
    }

    /**
     * Four full turns over 1 s together with a 130 drop over 0.5 s. The play button uses the same
     * pair with the rotation reversed.
     */
    private Action slideInAction() {
        return Actions.parallel(Actions.rotateBy(1440.f, ACTION_DURATION, easing),
                         Actions.moveBy(0.f, -130.f, ACTION_DURATION/2.f, null)
        );
    }

    /**
     * Close effect: a 3 s fade, which runs alongside the 1 s move back.
     */
    private Action slideOutAction() {
        return Actions.fadeOut(3.f, easing);
    }

    /**
     * Scales up to 1.1 and back to 1.0, taking 1 s each way with pow2 easing.
     */
    private static Action pulseAction() {
        return Actions.sequence(
            Actions.scaleTo(1.1f, 1.1f, PULSE_DURATION / 2.f, Interpolation.pow2),
            Actions.scaleTo(1.0f, 1.0f, PULSE_DURATION / 2.f, Interpolation.pow2)
        );
    }

    /**
     * One 360-degree turn over 2 s with exp5 easing, so it lasts exactly as long as pulseAction.
     */
    private static Action spinAction() {
        return Actions.rotateBy(360.f, PULSE_DURATION, Interpolation.exp5);
    }

    /**
     * The buttons animate out and lose touch, the start click is logged, and then a GameScreen
     * built on a new BoardContext from state takes over after a 0.5 s transition. It is called
     * from onPlayClicked and from the rate and sign-in dialogs.
     */
    final void startGame() {
        animateButtons(false);
        BubbleBreaker.analytics.trackEventWithLabel(GameScene.MENU, GameEvent.BUTTON_CLICKED, "Start button");
        game.setScreen(new GameScreen(game, new BoardContext(state)), TimedTransition.create(0.5f));
    }

    @Override
    protected final void goToMainMenu() {
        new MainMenuScreen$11(this, "", GameAssets.instance.skin, "dialog")
         .text("\n  Do you really \n  want to quit \n    this game?    \n\n").button(" YES ", true)
         .button("  NO  ", false).key(66, true).key(131, false).show(stage).setMovable(false);
    }

    /**
     * The click is counted before the test. With showRateItQuestionLaps at 10, the click that
     * raises totalGames to 10 shows the rate dialog instead of starting a game.
     */
    static void onPlayClicked(MainMenuScreen screen) {
        Settings.getInstance().totalGames++;
        if(Settings.getInstance().totalGames >= Settings.getInstance().showRateItQuestionLaps) {
            BubbleBreaker.analytics.trackEvent(GameScene.MENU, GameEvent.RATE_QUESTION);
            // Each button's object is its own label string, and $9.result compares against these
            // strings. Key 66 maps to "  NOW " and key 131 to "LATER".
            new MainMenuScreen$9(screen, "", GameAssets.instance.skin, "longDialog")
            .text("\n   You have been playing  for a longer   \n" +
                    "   time. We will be very grateful for    \n" +
                    "   rating game. Can you do it now?   \n",
                    GameAssets.instance.skin.get("small", LabelStyle.class)
            ).button("  NOW ", "  NOW ",
                GameAssets.instance.skin.get("small", TextButtonStyle.class))
            .button("LATER", "LATER",
                GameAssets.instance.skin.get("small", TextButtonStyle.class))
            .button("NEVER", "NEVER",
                GameAssets.instance.skin.get("small", TextButtonStyle.class))
            .key(66, "  NOW ")
            .key(131, "LATER").show(screen.stage).setMovable(false);
        }
        else if (!Settings.getInstance().autologGPGS && Settings.getInstance().questionLogGPGS && !BubbleBreaker.gameServices.isEnabled()) {
            // The sign-in prompt appears only when autologGPGS is off, questionLogGPGS is still on
            // and gameServices reports it is not enabled.
            new MainMenuScreen$10(screen, "", GameAssets.instance.skin, "longDialog")
            .text("\n   This game supports online    \n" +
                   "   leaderboards using Google Play    \n" +
                   "   Game Services. Do you want to    \n" +
                   "   sign in to your Google+ account?   \n",
                    GameAssets.instance.skin.get("small", LabelStyle.class)
            ).button(" YES ", true)
            .button("  NO  ", false)
            .key(66, true)
            .key(131, false).show(screen.stage).setMovable(false);
        } else {
            // Neither prompt is due, so the game starts straight away.
            screen.startGame();
        }
    }
}
