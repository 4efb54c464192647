/*
 * Drives the plugin end to end through the stub server: each test feeds a script of join and
 * slash-command lines on stdin, runs Bukkit.main, and checks the captured stdout, where messages,
 * effects and sounds each appear as one line. Deleting the config before and after every run keeps
 * one test's edits from leaking into another.
 */
package me.Quavalin.NightVision;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class NightVisionTest {
	private static String run(InputStream input, String... args) throws Exception {
		File config = new File("plugins/NightVision/config.yml");
		config.delete();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setIn(input);
		// UTF-8 on both the writing and the reading side keeps the § colour sign intact in the
		// captured text.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.main(args);
		System.setOut(stdout);
		config.delete();
		return out.toString("UTF-8");
	}

	private static String run(String input, String... args) throws Exception {
		return run(new ByteArrayInputStream(input.getBytes()), args);
	}

	private static void assertPrints(String out, String... lines) {
		// Joining with newlines makes the lines match only as one consecutive block, and & becomes
		// § to mirror the colour translation, so "&aOn" matches "§aOn".
		assertTrue(out.contains(String.join("\n", lines).replace('&', '\u00a7')), out);
	}

	@Test
	void nvTogglesNightVision() throws Exception {
		assertPrints(run("join Steve nightvision.use\nSteve /nv\nSteve /nv\n"),
				"Steve: &8[&bNightVision&8] &aNight vision on", "Steve gets NIGHT_VISION", "Steve hears BLOCK_BEACON_ACTIVATE",
				"Steve: &8[&bNightVision&8] &cNight vision off", "Steve loses NIGHT_VISION", "Steve hears BLOCK_BEACON_DEACTIVATE");
	}

	@Test
	void nvWithoutPermissionIsRefused() throws Exception {
		String out = run("CONSOLE /nv\njoin Alex\nAlex /nv\n");
		assertPrints(out, "Alex: &cNo permission!", "Alex hears ENTITY_VILLAGER_NO");
		assertFalse(out.contains("Alex gets"));
	}

	@Test
	void helpTranslatesBothCodesAndNamesThePlayer() throws Exception {
		assertPrints(run("join Boss op\nBoss /nv help\n"), "Boss: &b/nv &7toggles night vision, Boss");
	}

	@Test
	void reloadReadsTheEditedConfig() throws Exception {
		assertPrints(run(new FilterInputStream(new ByteArrayInputStream("join Boss op\nBoss /nv reload\nBoss /nv\n".getBytes())) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				// Scanner first reads stdin only after onEnable, so this append lands before /nv
				// reload is handled, and the later /nv shows the appended message.
				new FileWriter("plugins/NightVision/config.yml", true).append("  OnMessage: '&aEdited'\n").close();
				return super.read(b, off, len);
			}
		}), "Boss: &8[&bNightVision&8] &aReloaded", "Boss hears ENTITY_EXPERIENCE_ORB_PICKUP",
				"Boss: &8[&bNightVision&8] &aEdited");
	}

	@Test
	void newerVersionIsToldToConsoleAndToPlayersWithUpdatePermission() throws Exception {
		String out = run("join Admin nightvision.update\njoin Steve op\n", "9.9");
		assertTrue(out.startsWith("\u00a7fA new update is available at:"), out);
		assertPrints(out, "&dHello!, There is a new update for you!");
		assertFalse(out.contains("Steve"));
	}

	@Test
	void sameVersionIsQuietAndNoAnswerFails() throws Exception {
		// With no argument no update server runs, so the check gets no answer.
		assertFalse(run("", "1.0").matches("(?s).*(update|failed).*"));
		assertPrints(run(""), "&cUpdate checker failed!");
	}
}
