/*
 * Builds the settings menu where the player picks a game type, colour-blind mode and optional
 * custom bubble and colour counts, then either starts a new game or goes back. buildUi copies the
 * values from the Settings singleton into fields, and the widget listeners edit only those fields.
 * The START handler writes the fields back to Settings and saves them, while BACK leaves Settings
 * untouched. updateCustomParamsState keeps the custom-count panel's position, enabled state and
 * colour in line with the customParams flag.
 */
package pl.talvolor.bubblebreaker.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import pl.talvolor.bubblebreaker.AbstractGame;
import pl.talvolor.bubblebreaker.BubbleBreaker;
import pl.talvolor.bubblebreaker.core.GameAssets;
import pl.talvolor.bubblebreaker.core.GameConfig;
import pl.talvolor.bubblebreaker.core.ScreenMetrics;
import pl.talvolor.bubblebreaker.core.Settings;
import pl.talvolor.bubblebreaker.core.config.GameType;
import pl.talvolor.bubblebreaker.events.GameEvent;
import pl.talvolor.bubblebreaker.events.GameScene;
import pl.talvolor.bubblebreaker.game.state.BoardContext;

public class SettingsScreen extends AbstractReturnableMenuScreen {
	

	private static final String CLASS_NAME = SettingsScreen.class.getName();

	private TextButton backButton;
	
	/**
	 * Working copies of the settings. They are loaded in buildUi, edited by the widget listeners,
	 * and reach Settings only when START is pressed.
	 */
	int bubblesCount;
	int colorsCount;
	boolean customParams;
	boolean colorBlindMode;
	int gameType;
	private TextButton increaseBubblesButton;
	private TextButton decreaseBubblesButton;
	private TextButton increaseColorsButton;
	private TextButton decreaseColorsButton;
	SelectBox<GameType> gameTypeBox;
	CheckBox customParamsCheck;
	CheckBox colorBlindCheck;
	Label bubblesCountLabel;
	Label colorsCountLabel;
	private Label bubblesLabel;
	private Label colorsLabel;
	private Label spacerLabel;
	private Table customParamsTable;
	private Table gameTypeTable;
	private Table optionsTable;
	private Table buttonsTable;
	private TextButton startButton;
	
	/**
	 * Chooses where goBack goes. When false, goBack returns to a GameScreen built on game2 instead
	 * of the main menu.
	 */
	private boolean returnToMenu = false;
	/**
	 * Board context of the game this screen was opened with, reused when going back.
	 */
	private BoardContext game2;
	
	private SettingsScreen(AbstractGame game, BoardContext context, byte dummy) {
		super(game, "SETTINGS");
		
		this.game2 = context;
		
		returnToMenu = false;
	}

	public SettingsScreen(AbstractGame game, BoardContext context) {
		this(game, context, (byte)0);
	}



	@Override
	protected final void buildUi() {
		super.buildUi();
		
		// These fields must be set before the widgets are built, because the labels, check boxes
		// and select box take their initial state from them.
		this.bubblesCount = Settings.getInstance().bubblesCount;
		this.colorsCount = Settings.getInstance().colorsCount;
		
		customParams = Settings.getInstance().customParams;
		colorBlindMode = Settings.getInstance().colorBlindMode;
		gameType = Settings.getInstance().gameType;
		
		final Table table = new Table();

		gameTypeTable = new Table();
		
		gameTypeTable.add(new Label("Game type:",
				GameAssets.instance.skin, "default-font-small",
				"white")).colspan(1).pad(8f);
		gameTypeBox = new SelectBox<GameType>(GameAssets.instance.skin);
		
		this.gameTypeBox.setItems(GameType.values());
		gameTypeTable.add(gameTypeBox).colspan(4).width(480f).padBottom(10f).padTop(15f).padLeft(10f);
		gameTypeTable.row();
		// The select box lists GameType values. The stored int is mapped to an item through
		// fromValue, and the listener below stores the chosen item's value back into gameType.
		this.gameTypeBox.setSelected(GameType.fromValue(gameType));
		
		this.gameTypeBox.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				gameType = gameTypeBox.getSelected().value;
			}
		});
		
		optionsTable = new Table();
		
		colorBlindCheck = new CheckBox("", GameAssets.instance.skin);
		optionsTable.add(colorBlindCheck);
		optionsTable.add( new Label(" Color-blind mode",
				GameAssets.instance.skin, "default-font-small",
				"white")).left().colspan(3);
		colorBlindCheck.setChecked(colorBlindMode);
		optionsTable.row();
		
		colorBlindCheck.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				colorBlindMode = colorBlindCheck.isChecked();
			}
		});
		
		customParamsCheck = new CheckBox("", GameAssets.instance.skin);
		optionsTable.add(customParamsCheck);
		optionsTable.add( new Label(" Custom params",
				GameAssets.instance.skin, "default-font-small",
				"white")).left().colspan(3);
		optionsTable.row();
		customParamsCheck.setChecked(customParams);
		
		customParamsCheck.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				customParams = customParamsCheck.isChecked();
				// Passing false lets a toggle slide the panel out as well as in; see
				// updateCustomParamsState.
				updateCustomParamsState(false);
			}
		});
		
		spacerLabel = new Label(" ",
				GameAssets.instance.skin);
		optionsTable.add(spacerLabel);
		
		Table custParamsTable = new Table();
		custParamsTable.add( new Label(" ",
				GameAssets.instance.skin, "default-font-small",
				"white"));
		
		bubblesLabel = new Label("Bubbles count: ",
				GameAssets.instance.skin, "default-font-small",
				"white");
		custParamsTable.add(bubblesLabel).colspan(1);
		
		decreaseBubblesButton = new TextButton("- ",
				GameAssets.instance.skin);
		decreaseBubblesButton.pad(1f, 1f, 1f, 1f);
		custParamsTable.add(decreaseBubblesButton).pad(0f);
		
		bubblesCountLabel = new Label(ScreenMetrics.intToString(this.bubblesCount),
				GameAssets.instance.skin, "default-font-small",
				"white");
		// 16 = right alignment
		bubblesLabel.setAlignment(16);
		custParamsTable.add(bubblesCountLabel).width(78f).center();
		
		increaseBubblesButton = new TextButton("+",
				GameAssets.instance.skin);
		increaseBubblesButton.pad(1f, 1f, 1f, 1f);
		custParamsTable.add(increaseBubblesButton).pad(0f);
		
		decreaseBubblesButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The bubbles count stays between GameConfig.columns and GameConfig.rows. At
				// either bound the press is ignored and the label keeps its text; for example,
				// with bubblesCount equal to columns, pressing '-' changes nothing.
				if (bubblesCount > GameConfig.columns) {
					bubblesCount--;
					
					bubblesCountLabel.setText(ScreenMetrics.intToString(bubblesCount));
				}
			}
		});
		
		increaseBubblesButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (bubblesCount < GameConfig.rows) {
					bubblesCount++;
					bubblesCountLabel.setText(ScreenMetrics.intToString(bubblesCount));
				}
			}
		});
		
		custParamsTable.row();
		
		custParamsTable.add( new Label(" ",	GameAssets.instance.skin, "default-font-small", "white"));
		
		colorsLabel = new Label("Colors count: ",
				GameAssets.instance.skin, "default-font-small",
				"white");
		custParamsTable.add(colorsLabel).colspan(1);
		
		decreaseColorsButton = new TextButton("-",
				GameAssets.instance.skin);
		decreaseColorsButton.pad(1f, 1f, 1f, 1f);
		custParamsTable.add(decreaseColorsButton).pad(0f);
		
		colorsCountLabel = new Label(ScreenMetrics.intToString(this.colorsCount),
				GameAssets.instance.skin, "default-font-small",
				"white");
		custParamsTable.add(colorsCountLabel).width(56f).center();
		
		increaseColorsButton = new TextButton("+",
				GameAssets.instance.skin);
		increaseColorsButton.pad(1f, 1f, 1f, 1f);
		custParamsTable.add(increaseColorsButton).pad(0f);
		
		decreaseColorsButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The colours count is clamped in the same way, between GameConfig.minGroupSize
				// and GameConfig.laneCount.
				if (colorsCount > GameConfig.minGroupSize) {
					colorsCount--;
					colorsCountLabel.setText(ScreenMetrics.intToString(colorsCount));
				}
			}
		});
		
		increaseColorsButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (colorsCount < GameConfig.laneCount) {
					colorsCount++;
					colorsCountLabel.setText(ScreenMetrics.intToString(colorsCount));
				}
			}
		});
		
		custParamsTable.row();
		
		this.customParamsTable = custParamsTable;
		optionsTable.add(this.customParamsTable).colspan(4);
		// Shifts the panel 1200 units right almost instantly, so it starts off-screen.
		// updateCustomParamsState slides it back when custom params are on.
		this.customParamsTable.addAction(Actions.moveBy(1200.0f, 0.0f, 0.0001f, null));
		optionsTable.row();
		
		table.add(gameTypeTable).padTop(300f);
		table.row();
		table.add(optionsTable);
		table.row();
		
		buttonsTable = new Table();
		
		backButton = new TextButton("BACK", GameAssets.instance.skin);
		buttonsTable.add(backButton).pad(0f, 50f, 0f, 50f);
		backButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				goBack();
			}
		});
		
		startButton = new TextButton("START", GameAssets.instance.skin);
		buttonsTable.add(startButton).pad(0f, 50f, 0f, 50f);
		startButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				

				// Only here do the edited values reach Settings and get persisted. Leaving through
				// BACK discards them.
				Settings.getInstance().bubblesCount = bubblesCount;
				Settings.getInstance().colorsCount = colorsCount;
				Settings.getInstance().colorBlindMode = colorBlindMode;
				Settings.getInstance().customParams = customParams;
				Settings.getInstance().gameType = gameType;
				Settings.getInstance().save();
				
				BubbleBreaker.analytics.trackEventWithLabel(GameScene.MENU, GameEvent.BUTTON_CLICKED, "Restart button");
				// Starts a fresh game with a new BoardContext rather than resuming game2, over a
				// 0.5 s transition.
				game.setScreen(new GameScreen(game, new BoardContext(state)), pl.talvolor.bubblebreaker.screen.transition.TimedTransition.create(0.5f));

			}
		});

		table.add(buttonsTable).padTop(280f - 2f * GameConfig.pixelsPerUnit);
		
		// Runs after every widget exists. Force true means a disabled state adds no move, because
		// the initial shift has already put the panel off-screen.
		updateCustomParamsState(true);
		
		super.buildUi();
		
		root.add(table);
		
	}
	
	/**
	 * Each call adds at most one relative move of 1200 units over 0.5 s: turning custom params off
	 * moves the panel right, turning them on moves it left, so its offset follows the toggles.
	 * With force true and customParams off, no move is added, which matches the state right after
	 * buildUi's initial shift. When off, the four buttons are disabled and the four labels turn
	 * darkGray; when on, they are enabled and white.
	 */
	private void updateCustomParamsState(boolean force) {
		boolean dis = !customParams;
		
		if (dis) {
			if (force == false) {
				this.customParamsTable.addAction(Actions.moveBy(1200.0f, 0.0f, 0.5f, null));
			}
		} else {
			this.customParamsTable.addAction(Actions.moveBy(-1200.0f, 0.0f, 0.5f, null));
		}
		
		Color color = GameAssets.instance.skin.getColor(dis ? "darkGray" : "white");
		
		decreaseBubblesButton.setDisabled(dis);
		increaseBubblesButton.setDisabled(dis);
		decreaseColorsButton.setDisabled(dis);
		increaseColorsButton.setDisabled(dis);
		
		colorsLabel.setColor(color);
		bubblesLabel.setColor(color);
		colorsCountLabel.setColor(color);
		bubblesCountLabel.setColor(color);
	}

	@Override
	protected final void updateMusic() {
		// Notifies the ad service on start, then runs the inherited music handling.
		BubbleBreaker.adService.onStart();
		super.updateMusic();
	}
	
	/**
	 * Logs the back click, then returns either to the main menu or to a GameScreen built around
	 * the stored game2 context, over a 0.5 s transition.
	 */
	final void goBack() {
		BubbleBreaker.analytics.trackEventWithLabel(GameScene.MENU, GameEvent.BUTTON_CLICKED, "Back button");
		if (returnToMenu) {
			super.goToMainMenu();
		} else {
			game.setScreen(new GameScreen(game, game2), pl.talvolor.bubblebreaker.screen.transition.TimedTransition.create(0.5f));
		}
	}
	
	@Override
	protected final void goToMainMenu() {
		goBack();
	}

}
