/*
 * Drives the app under Robolectric for the tests. start launches SplashScreenActivity with an
 * optional saved language and pumps the main looper until the app asks for a next screen and the
 * first sync has written galerie. It then returns that screen's intent for open to build. waitFor
 * and settle let background threads and posted work progress, and nextStarted takes the next
 * intent the app started. serve sends HTTP traffic to a local server with a fixed reply,
 * registrations reads the push registrations back, and describe and page turn a screen into text
 * the tests search.
 */
package com.zenlavel.ooredoo.wc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavel.ooredoo.wc.tools.Communication;
import com.zenlavel.ooredoo.wc.tools.Languages;
import com.zenlavel.ooredoo.wc.tools.LocallyFiles;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Test helper: starts the app from its launcher against the stand-in server, opens the screens it
 * starts and tells what they show.
 */
public class App {

	public static LocallyFiles files() {
		return new LocallyFiles(RuntimeEnvironment.getApplication());
	}

	/**
	 * Starts SplashScreenActivity as in a new process (with lng saved first, unless null), waits for the screen it
	 * opens and for the first background sync pass, and returns the intent of that screen.
	 */
	public static Intent start(String lng) throws Exception {
		// Static state outlives a test within one JVM, so it is reset to what a fresh process
		// starts with.
		Languages.myLocale = "fr"; // as in a new process
		HomeActivity.seen_pub = false;
		if (lng != null)
			files().saveLocallyFile("lng.txt", lng);
		Robolectric.buildActivity(SplashScreenActivity.class).setup();
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return (next[0] = nextStarted()) != null;
			}
		});
		// A non-empty galerie is the sign the tests use that the first sync pass has finished;
		// SynchronizeDataTest waits on the same file.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return files().FileExist("galerie") && !files().getFileContentText("galerie").isEmpty();
			}
		});
		return next[0];
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Polls every 50 ms for up to 30 s, checking the condition before each idle, and idles the
		// main looper between checks so work posted from background threads runs.
		for (long end = System.currentTimeMillis() + 30000; !condition.call(); Thread.sleep(50)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Lets threads post to the main thread and runs its messages and animations for some seconds.
	 */
	public static void settle() throws Exception {
		for (int i = 0; i < 4; i++) {
			Thread.sleep(150);
			// Four rounds of 150 ms real sleep plus 800 ms of looper time, 3.2 s of simulated time
			// in all, let animations and posts from threads finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
		}
	}

	/**
	 * Gives null when nothing new was started; each call removes the intent it returns, so a
	 * second call sees the next one.
	 */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		// The class comes from the intent's component, so the intent must be explicit.
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Sends the app's requests to a server that answers each with that reply, until stopped; the
	 * caller sets http.proxyPort back.
	 */
	public static HttpServer serve(final String reply) throws Exception {
		// Port 0 lets the system pick a free port, which is read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Only the proxy port is changed here, and its previous value is not kept.
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		return server;
	}

	public static String registrations() {
		return new Communication().getJSONFromUrl("http://wc-server.example/wc_2014/admin/mobile/push/");
	}

	/**
	 * The page that the screen's WebView of that id was given.
	 */
	public static String page(Activity activity, int id) {
		return shadowOf((WebView) activity.findViewById(id)).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * The screen's class, then its shown views with their ids and texts.
	 */
	public static String describe(Activity activity) {
		StringBuilder text = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
		describe(activity.getWindow().getDecorView(), text);
		return text.toString();
	}

	private static void describe(View view, StringBuilder text) {
		// A view that is not VISIBLE is skipped along with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// App resource ids carry package byte 0x7f, so 0x7f0a0012 >>> 24 gives 0x7f and counts,
		// while framework ids starting 0x01 do not.
		boolean named = view.getId() > 0 && view.getId() >>> 24 == 0x7f;
		boolean texted = view instanceof TextView && ((TextView) view).getText().length() > 0;
		if (named || texted) {
			text.append("  ").append(view.getClass().getSimpleName()).append(' ')
					.append(named ? view.getResources().getResourceEntryName(view.getId()) : "")
					.append(texted ? " \"" + ((TextView) view).getText() + "\"" : "");
			if (view instanceof ImageView) {
				// Falls back to the background when the ImageView has no drawable, and prints no
				// image when neither was created from a resource.
				Drawable art = ((ImageView) view).getDrawable() != null ? ((ImageView) view).getDrawable() : view.getBackground();
				int image = art == null ? 0 : shadowOf(art).getCreatedFromResId();
				text.append(image > 0 ? " image " + view.getResources().getResourceEntryName(image) : "");
			}
			text.append('\n');
		}
		// Depth-first, so lines come in layout order.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				describe(((ViewGroup) view).getChildAt(i), text);
	}
}
