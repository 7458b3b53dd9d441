/*
 * Builds and shows the main editor window. Its File menu items call MainViewController. A belt
 * view with Play, Stop and a playback-speed slider sits across the top, the property panel on the
 * right and the timeline in the center. The constructor creates the controller before initialize,
 * because initialize asks it for its player, property view and timeline. The belt view gets its
 * own BeltViewController, which is handed to the player.
 */
package View;

import Controller.BeltViewController;
import Controller.MainViewController;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Main class of the program
 *
 */
public class MainView {

	/**
	 * Created in the constructor before initialize runs; every menu, button and slider listener
	 * calls through it.
	 */
	private MainViewController controller;

	private JFrame frmPatternCreator;
	
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds the window on the event dispatch thread, where Swing components are meant to be
		// created.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					// If the system look and feel cannot be set, the exception is dropped and
					// Swing's default look stays in place.
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				} catch (Exception e) {
				}
				MainView window = new MainView();
				window.frmPatternCreator.setVisible(true);
			}
		});
	}

	/**
	 * Constructor
	 */
	public MainView() {
		// Must come before initialize, which calls controller.getPlayer(), getPropertyVC() and
		// getTableController() and would throw NullPointerException on a null controller.
		controller = new MainViewController(this);
		initialize();
	}

	private void initialize() {
		frmPatternCreator = new JFrame();
		frmPatternCreator.setTitle("Pattern Creator - Untitled");
		frmPatternCreator.setBounds(100, 100, 1280, 720);
		frmPatternCreator.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frmPatternCreator.getContentPane().setLayout(new BorderLayout(5, 5));

		// Menu bar
		JMenuBar menuBar = new JMenuBar();
		frmPatternCreator.setJMenuBar(menuBar);

		// File menu
		JMenu menu = new JMenu("File");
		menuBar.add(menu);

		JMenuItem menuItem = new JMenuItem("New");
		// getMenuShortcutKeyMask gives the platform's menu modifier key, so each shortcut follows
		// the host system's convention.
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				controller.newFile();
			}
		});
		menu.add(menuItem);

		menuItem = new JMenuItem("Open");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				controller.openFile();
			}
		});
		menu.add(menuItem);

		menu.addSeparator();

		menuItem = new JMenuItem("Save");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				controller.saveFile();
			}
		});
		menu.add(menuItem);

		menuItem = new JMenuItem("Save As");
		// Save As uses the same S key as Save with Shift added to the modifier.
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				controller.saveFileAs();
			}
		});
		menu.add(menuItem);

		menu.addSeparator();

		menuItem = new JMenuItem("Exit");
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Ends the JVM directly, without calling the controller.
				System.exit(0);
			}
		});
		menu.add(menuItem);

		JPanel topPanel = new JPanel();
		frmPatternCreator.getContentPane().add(topPanel, BorderLayout.NORTH);
		// One row with zero columns places the belt view and the button panel side by side at
		// equal widths.
		topPanel.setLayout(new GridLayout(1, 0, 0, 0));

		BeltView beltPanel = new BeltView();
		topPanel.add(beltPanel);
		
		BeltViewController beltVC = new BeltViewController(beltPanel);
		// Passes the belt view's controller to the player, so the player holds a reference to the
		// belt display.
		controller.getPlayer().setBeltVC(beltVC);

		JPanel buttonPanel = new JPanel();
		topPanel.add(buttonPanel);
		GridBagLayout gbl_buttonPanel = new GridBagLayout();
		// Three fixed 114 pixel columns and 100 pixel rows; the last entry in each array has zero
		// size and Double.MIN_VALUE weight.
		gbl_buttonPanel.columnWidths = new int[] { 114, 114, 114, 0, 0 };
		gbl_buttonPanel.rowHeights = new int[] { 100, 100, 100, 0, 0 };
		gbl_buttonPanel.columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		gbl_buttonPanel.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		buttonPanel.setLayout(gbl_buttonPanel);

		JButton playButton = new JButton("Play");
		playButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				controller.getPlayer().play();
			}
		});
		GridBagConstraints gbc_playButton = new GridBagConstraints();
		gbc_playButton.fill = GridBagConstraints.HORIZONTAL;
		gbc_playButton.insets = new Insets(0, 0, 5, 5);
		gbc_playButton.gridx = 0;
		gbc_playButton.gridy = 0;
		buttonPanel.add(playButton, gbc_playButton);

		JButton stopButton = new JButton("Stop");
		stopButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				controller.getPlayer().stop();
			}
		});
		
		GridBagConstraints gbc_stopButton = new GridBagConstraints();
		gbc_stopButton.fill = GridBagConstraints.HORIZONTAL;
		gbc_stopButton.insets = new Insets(0, 0, 5, 5);
		// Stop sits in column 2, so column 1 stays empty between Play and Stop.
		gbc_stopButton.gridx = 2;
		gbc_stopButton.gridy = 0;
		buttonPanel.add(stopButton, gbc_stopButton);

		JLabel lblPlaybackSpeed = new JLabel("Playback Speed:");
		lblPlaybackSpeed.setHorizontalAlignment(SwingConstants.RIGHT);
		lblPlaybackSpeed.setFont(new Font("Tahoma", Font.BOLD, 12));
		GridBagConstraints gbc_lblPlaybackSpeed = new GridBagConstraints();
		gbc_lblPlaybackSpeed.anchor = GridBagConstraints.SOUTHEAST;
		gbc_lblPlaybackSpeed.insets = new Insets(0, 0, 5, 5);
		gbc_lblPlaybackSpeed.gridx = 0;
		gbc_lblPlaybackSpeed.gridy = 1;
		buttonPanel.add(lblPlaybackSpeed, gbc_lblPlaybackSpeed);

		// The slider runs from 0 to 6, starting at position 3 (1.0 x). Snapping keeps it on whole
		// positions, so each position has a label below.
		JSlider slider = new JSlider();
		slider.setPaintLabels(true);
		slider.setPaintTicks(true);
		slider.setSnapToTicks(true);
		slider.setValue(3);
		slider.setMajorTickSpacing(3);
		slider.setMinorTickSpacing(1);
		slider.setMaximum(6);
		Hashtable labelTable = new Hashtable();
		labelTable.put(new Integer(0), new JLabel("0.25 x"));
		labelTable.put(new Integer(1), new JLabel("0.5 x"));
		labelTable.put(new Integer(2), new JLabel("0.75 x"));
		labelTable.put(new Integer(3), new JLabel("1.0 x"));
		labelTable.put(new Integer(4), new JLabel("1.25 x"));
		labelTable.put(new Integer(5), new JLabel("1.5 x"));
		labelTable.put(new Integer(6), new JLabel("1.75 x"));
		slider.setLabelTable(labelTable);
		
		GridBagConstraints gbc_slider = new GridBagConstraints();
		gbc_slider.gridwidth = 3;
		gbc_slider.ipadx = 2;
		gbc_slider.fill = GridBagConstraints.BOTH;
		gbc_slider.insets = new Insets(0, 0, 0, 5);
		gbc_slider.gridx = 0;
		gbc_slider.gridy = 2;	
		slider.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// Maps position to speed as (value + 1) * 0.25: 0 gives 0.25, 3 gives 1.0 and 6
				// gives 1.75, matching the labels. The listener is added after setValue(3), so the
				// starting value is never sent through it.
				controller.setPlaybackSpeed((slider.getValue() + 1) * 0.25);
			}		
		});
		buttonPanel.add(slider, gbc_slider);

		// The property panel and the timeline are built by the controller's sub-controllers; this
		// view only places them in the frame.
		PropertyView propertyView = controller.getPropertyVC().getView();
		frmPatternCreator.getContentPane().add(propertyView, BorderLayout.EAST);

		Timeline timelineView = controller.getTableController().getTimeline();
		frmPatternCreator.getContentPane().add(timelineView, BorderLayout.CENTER);
	}

	/**
	 * Non-null once the constructor returns, since the constructor always runs initialize.
	 */
	public JFrame getFrmPatternCreator() {
		return frmPatternCreator;
	}
}
