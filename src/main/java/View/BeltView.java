/*
 * Shows the 16 actuators as image labels at fixed pixel positions in a panel with no layout
 * manager, and lets callers swap each label's image. The image shows either the off state or one
 * of four on levels. The constructor loads five shared icons, places one label per actuator and
 * indexes the labels by address. setLabelIcon then picks the image from an address and an
 * intensity.
 */
package View;

import Model.Pattern;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BeltView extends JPanel {

	private static final long serialVersionUID = 7997110392914956691L;

	/**
	 * Index is the actuator address; the label for actuatorN is stored at index N - 1.
	 */
	private JLabel[] labels = new JLabel[Pattern.NUMBER_OF_ACTUATORS];
	/**
	 * Slot 0 is the off image and slots 1 to 4 are the on images, in the order setLabelIcon
	 * reaches them with intensity + 1.
	 */
	private ImageIcon[] icons = new ImageIcon[5];
	public BeltView() {
		icons[0] = new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png"));
		icons[1] = new ImageIcon(ClassLoader.getSystemResource("View/actuatorOn0.png"));
		icons[2] = new ImageIcon(ClassLoader.getSystemResource("View/actuatorOn1.png"));
		icons[3] = new ImageIcon(ClassLoader.getSystemResource("View/actuatorOn2.png"));
		icons[4] = new ImageIcon(ClassLoader.getSystemResource("View/actuatorOn3.png"));
		// Each label starts with its own off image. Its x, y, width and height are given in pixels
		// and hold only because the layout is set to null below.
		JLabel actuator12 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator12.setBounds(168, 55, 99, 42);

		JLabel actuator3 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator3.setBounds(20, 141, 66, 42);

		JLabel actuator9 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator9.setBounds(335, 141, 67, 42);

		JLabel actuator6 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator6.setBounds(200, 228, 38, 42);

		JLabel actuator8 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator8.setBounds(316, 188, 39, 42);

		JLabel actuator4 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator4.setBounds(64, 194, 38, 42);

		JLabel actuator7 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator7.setBounds(260, 216, 38, 42);

		JLabel actuator5 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator5.setBounds(128, 216, 38, 42);

		JLabel actuator2 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator2.setBounds(64, 88, 40, 42);

		JLabel actuator10 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator10.setBounds(315, 88, 40, 42);

		JLabel actuator1 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator1.setBounds(128, 55, 41, 42);

		JLabel actuator11 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator11.setBounds(260, 55, 39, 42);

		JLabel actuator16 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator16.setBounds(118, 11, 50, 42);

		JLabel actuator13 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator13.setBounds(260, 11, 48, 42);

		JLabel actuator15 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator15.setBounds(137, 108, 31, 31);

		JLabel actuator14 = new JLabel(new ImageIcon(ClassLoader.getSystemResource("View/actuatorOff.png")));
		actuator14.setBounds(260, 108, 31, 31);

		// Maps the one-based label names onto zero-based addresses, so address 0 is actuator1 and
		// address 15 is actuator16.
		labels[0] = actuator1;
		labels[1] = actuator2;
		labels[2] = actuator3;
		labels[3] = actuator4;
		labels[4] = actuator5;
		labels[5] = actuator6;
		labels[6] = actuator7;
		labels[7] = actuator8;
		labels[8] = actuator9;
		labels[9] = actuator10;
		labels[10] = actuator11;
		labels[11] = actuator12;
		labels[12] = actuator13;
		labels[13] = actuator14;
		labels[14] = actuator15;
		labels[15] = actuator16;

		// With no layout manager, the order of the add calls below does not change any position.
		// It only decides which label is painted on top where bounds overlap, as with actuator12
		// and actuator11 near x 260.
		this.setLayout(null);
		this.add(actuator9);
		this.add(actuator8);
		this.add(actuator7);
		this.add(actuator6);
		this.add(actuator5);
		this.add(actuator4);
		this.add(actuator10);
		this.add(actuator11);
		this.add(actuator16);
		this.add(actuator15);
		this.add(actuator13);
		this.add(actuator1);
		this.add(actuator2);
		this.add(actuator14);
		this.add(actuator3);
		this.add(actuator12);
	}
	
	public void setLabelIcon(int address, int intensity) {
		// Intensity must be -1 to 3 and address 0 to 15. For example, intensity -1 shows the off
		// image, and intensity 2 picks icons[3], the actuatorOn2 image.
		labels[address].setIcon(icons[intensity + 1]);
	}
}
