/*
 * Installs a MicroEmulator J2SE device with its own font manager, input method and display, so
 * lcdui fonts, images and graphics work inside plain JUnit tests.
 */
package app.ui;

import java.io.InputStream;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

//--------------MicroEmulator's headless device, set up before any test touches Theme or PagedText
final class TestDevice
{
	private static boolean installed;

	static synchronized void install()
	{
		// Later calls return at once, and synchronized keeps two first calls from both building a
		// device.
		if(installed) return;
		final FontManager fonts = new J2SEFontManager();
		final InputMethod input = new J2SEInputMethod();
		EmulatorContext context = new EmulatorContext()
		{
			DeviceDisplay display = new J2SEDeviceDisplay(this);
			// A null display component is returned because the tests draw only into off-screen
			// images.
			public DisplayComponent getDisplayComponent() { return null; }
			public InputMethod getDeviceInputMethod() { return input; }
			public DeviceDisplay getDeviceDisplay() { return display; }
			public FontManager getDeviceFontManager() { return fonts; }
			public InputStream getResourceAsStream(String name) { return getClass().getResourceAsStream(name); }
			public boolean platformRequest(String url) { return false; }
		};
		J2SEDevice device = new J2SEDevice();
		device.init(context);
		DeviceFactory.setDevice(device);
		// The flag is set last, so if init or setDevice throws, the next call tries again.
		installed = true;
	}
}
