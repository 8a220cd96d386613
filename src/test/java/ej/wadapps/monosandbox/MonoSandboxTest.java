/*
 * Checks the mono-sandbox application manager, the Application lifecycle and the property and
 * service loaders. Entry points, listeners, the progress Monitor and a test SecurityManager all
 * append to the static EVENTS list, and each lifecycle test compares the exact sequence. setUp
 * redirects System.err into a buffer so that logged failures can be counted, and restoreErr puts
 * the stream back.
 */
package ej.wadapps.monosandbox;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import ej.property.PropertyFactory;
import ej.wadapps.application.Application;
import ej.wadapps.application.ApplicationLifecycleListener;
import ej.wadapps.application.ApplicationPermission;
import ej.wadapps.monosandbox.application.AbstractApplicationManagerMonoSandbox;
import ej.wadapps.monosandbox.application.AbstractApplicationMonoSandbox;
import ej.wadapps.monosandbox.property.PropertyLoaderMonoSandbox;
import ej.wadapps.monosandbox.property.SharedPropertyRegistryMonoSandbox;
import ej.wadapps.monosandbox.service.ServiceLoaderMonoSandbox;
import ej.wadapps.monosandbox.service.SharedServiceRegistryMonoSandbox;
import ej.wadapps.property.SharedPropertyFactory;
import ej.wadapps.service.SharedServiceFactory;

public class MonoSandboxTest {

	/**
	 * Thread-safe, as the start entry point runs on its own thread; it is cleared in setUp
	 * because, being static, it outlives each test.
	 */
	static final List<String> EVENTS = new CopyOnWriteArrayList<>();

	/**
	 * Adds the event before throwing, so a callback that fails still shows in the sequence.
	 */
	static void record(String event, RuntimeException failure) {
		EVENTS.add(event);
		if (failure != null) {
			throw failure;
		}
	}

	/**
	 * Public and static with a no-argument constructor, so it can be built from the class name set
	 * in nameManagerAndRegistries.
	 */
	public static class Manager extends AbstractApplicationManagerMonoSandbox {
		@Override
		public Application[] getApplications() {
			return new Application[] { new App(this, "first"), new App(this, "second") };
		}
	}

	/**
	 * Its start entry point records nothing: it runs off the test's thread, so it only notes that
	 * thread and releases the latch.
	 */
	static class App extends AbstractApplicationMonoSandbox {
		final String identifier;
		final CountDownLatch ran = new CountDownLatch(1);
		volatile Thread thread;
		RuntimeException failure;

		App(AbstractApplicationManagerMonoSandbox manager, String identifier) {
			super(manager);
			this.identifier = identifier;
		}

		@Override
		public String getIdentifier() {
			return this.identifier;
		}

		@Override
		protected void createEntryPoint() {
			record("create", this.failure);
		}

		@Override
		protected void startEntryPoint() {
			this.thread = Thread.currentThread();
			this.ran.countDown();
			// Thrown after countDown, so the waiting test is released even when the entry point
			// fails.
			if (this.failure != null) {
				throw this.failure;
			}
		}

		@Override
		protected void stopEntryPoint() {
			record("stop", this.failure);
		}

		/**
		 * Fails if the start entry point has not begun within 5 seconds, then joins its thread so
		 * that all work on it, a thrown failure included, is over before events or the log are
		 * checked.
		 */
		void awaitStartEntryPoint() throws InterruptedException {
			assertTrue(this.ran.await(5, TimeUnit.SECONDS));
			this.thread.join();
		}
	}

	static class Listener implements ApplicationLifecycleListener {
		final String name;
		RuntimeException failure;

		Listener(String name) {
			this.name = name;
		}

		@Override
		public void onStart(Application application) {
			record(this.name + " start " + application.getIdentifier(), this.failure);
		}

		@Override
		public void onStop(Application application) {
			record(this.name + " stop " + application.getIdentifier(), this.failure);
		}
	}

	/**
	 * Records each task with its total work and each worked amount; the other monitor calls keep
	 * NullProgressMonitor's empty bodies.
	 */
	static class Monitor extends NullProgressMonitor {
		@Override
		public void beginTask(String name, int totalWork) {
			record(name + " " + totalWork, null);
		}

		@Override
		public void worked(int work) {
			record("worked " + work, null);
		}
	}

	/**
	 * JUnit makes a new test object per test, so each test starts with a fresh manager and an app
	 * that has never started.
	 */
	private final Manager manager = new Manager();
	private final App app = new App(this.manager, "first");
	private final Listener listener = new Listener("listener");
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private final PrintStream err = System.err;

	@BeforeClass
	public static void nameManagerAndRegistries() {
		System.setProperty("ej.wadapps.application.ApplicationManager", Manager.class.getName());
		System.setProperty("ej.wadapps.property.SharedPropertyRegistry", SharedPropertyRegistryMonoSandbox.class.getName());
		System.setProperty("ej.wadapps.service.SharedServiceRegistry", SharedServiceRegistryMonoSandbox.class.getName());
	}

	@Before
	public void setUp() {
		EVENTS.clear();
		System.setErr(new PrintStream(this.log, true));
		this.manager.addApplicationLifecycleListener(this.listener);
	}

	@After
	public void restoreErr() {
		System.setErr(this.err);
	}

	private void assertEvents(String... events) {
		assertEquals(Arrays.asList(events), EVENTS);
	}

	/**
	 * split with limit -1 keeps trailing empty pieces, so n occurrences give n + 1 pieces: "x
	 * WadappsMonoSandbox:I=0 m\n" split on that prefix plus "m" gives ["x ", "\n"], a count of 1,
	 * and an empty log gives 0.
	 */
	private void assertLogged(int count, String message) {
		assertEquals(count, this.log.toString().split("WadappsMonoSandbox:I=0 " + message, -1).length - 1);
	}

	@Test
	public void startRunsEntryPointOnItsOwnThreadOnce() throws Exception {
		this.app.start(new Monitor());
		assertTrue(this.app.isStarted());
		this.app.awaitStartEntryPoint();
		assertNotSame(Thread.currentThread(), this.app.thread);
		// The "Start" task has 3 units: create comes before the first and the listener before the
		// last; the start entry point records nothing, so it is absent.
		assertEvents("Start 3", "create", "worked 1", "worked 1", "listener start first", "worked 1");
		assertThrows(IllegalStateException.class, this.app::start);
	}

	@Test
	public void stopRunsEntryPointAndAllowsRestart() throws Exception {
		this.app.start();
		this.app.stop(new Monitor());
		assertFalse(this.app.isStarted());
		// start() without a monitor adds no monitor events; the 2 stop units follow the stop entry
		// point and the listener.
		assertEvents("create", "listener start first", "Stop 2", "stop", "worked 1", "listener stop first", "worked 1");
		// A stopped Application refuses stop, yet the same object can start again.
		assertThrows(IllegalStateException.class, this.app::stop);
		this.app.start();
		assertTrue(this.app.isStarted());
	}

	@Test
	public void throwingEntryPointsAreLoggedAndLifecycleGoesOn() throws Exception {
		// create, the start entry point and stop all throw, yet the test expects the state to
		// change and the listeners to be told, with each throw logged, hence 3.
		this.app.failure = new RuntimeException("entry");
		this.app.start();
		assertTrue(this.app.isStarted());
		this.app.awaitStartEntryPoint();
		this.app.stop();
		assertFalse(this.app.isStarted());
		assertEvents("create", "listener start first", "stop", "listener stop first");
		assertLogged(3, "java.lang.RuntimeException: entry");
	}

	@Test
	public void throwingListenerIsLoggedAndOthersAreTold() throws Exception {
		Listener removed = new Listener("removed");
		// "removed" is added and then removed again, so it must never appear; "last" must still be
		// told after the failing listener, at start and at stop, hence 2 logged.
		this.listener.failure = new RuntimeException("listener");
		this.manager.addApplicationLifecycleListener(removed);
		this.manager.addApplicationLifecycleListener(new Listener("last"));
		this.manager.removeApplicationLifecycleListener(removed);
		this.app.start();
		this.app.stop();
		assertEvents("create", "listener start first", "last start first", "stop", "listener stop first",
				"last stop first");
		assertLogged(2, "java.lang.RuntimeException: listener");
	}

	@Test
	public void refusedPermissionLeavesState() throws Exception {
		// Refuses only the stop action; every other permission passes, which also lets the finally
		// block remove this manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
				if (permission instanceof ApplicationPermission) {
					record(permission.getName() + " " + permission.getActions(),
							permission.getActions().equals("stop") ? new SecurityException() : null);
				}
			}
		});
		try {
			this.app.start();
			assertThrows(SecurityException.class, this.app::stop);
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(this.app.isStarted());
		// Permissions are checked first: the start check comes before create, and the refused stop
		// leaves no stop event, no listener call and the state unchanged.
		assertEvents("first start", "create", "listener start first", "first stop");
	}

	@Test
	public void propertiesComeFromApplicationsThenFactoryThenSharedThenSystem() {
		// Key "a" is in every source, "b" from the second Application's file on, down to "e" in the system alone.
		for (String key : new String[] { "a", "b", "c", "d", "e" }) {
			System.setProperty(key, "system");
			// "d".compareTo("e") is -1, so "d" gets a shared value, but "d".compareTo("d") is 0,
			// so it gets no factory value; "a" to "c" get both, and "e" gets neither.
			if (key.compareTo("e") < 0) {
				SharedPropertyFactory.getSharedPropertyRegistry().setProperty(key, "shared");
			}
			if (key.compareTo("d") < 0) {
				PropertyFactory.getPropertyRegistry().setProperty(key, "factory");
			}
		}
		PropertyLoaderMonoSandbox loader = new PropertyLoaderMonoSandbox();
		assertEquals("first", loader.getProperty("a"));
		assertEquals("second", loader.getProperty("b"));
		assertEquals("factory", loader.getProperty("c"));
		assertEquals("shared", loader.getProperty("d"));
		assertEquals("system", loader.getProperty("e"));
		assertNull(loader.getProperty("unknown"));
	}

	@Test
	public void servicesComeFromApplicationsThenSharedThenSystem() {
		// The first Application's file names Thread for Runnable.
		String shared = "shared";
		SharedServiceFactory.getSharedServiceRegistry().register(Runnable.class, () -> {
		});
		SharedServiceFactory.getSharedServiceRegistry().register(CharSequence.class, shared);
		// StringBuilder has a no-argument constructor and is both a CharSequence and an
		// Appendable.
		System.setProperty(CharSequence.class.getName(), StringBuilder.class.getName());
		System.setProperty(Appendable.class.getName(), StringBuilder.class.getName());
		ServiceLoaderMonoSandbox loader = new ServiceLoaderMonoSandbox();
		// The Application's Thread beats the shared Runnable, and the shared instance beats the
		// system's StringBuilder; Appendable, named only in the system properties, gets a new
		// StringBuilder.
		assertEquals(Thread.class, loader.getService(Runnable.class).getClass());
		assertSame(shared, loader.getService(CharSequence.class));
		assertEquals(StringBuilder.class, loader.getService(Appendable.class).getClass());
		assertNull(loader.getService(AutoCloseable.class));
	}
}
