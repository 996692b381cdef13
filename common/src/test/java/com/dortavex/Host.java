package com.dortavex;

import at.emini.physics2D.Body;
import com.dortavex.Templet.GameMidlet;
import com.dortavex.Templet.LevelSelection;
import com.dortavex.Templet.MenuCanvas;
import com.dortavex.game.WorldInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.microemu.app.Headless;

/**
 * Runs a game's MIDlet in MicroEmulator without a window, with the MIDlet's classes being the
 * test's own, so a test reaches its canvases directly.
 */
public class Host {

    /**
     * Starts GameMidlet with the module's descriptor, the given properties replaced
     * ("IOF", "Yes", ...), and waits for it.
     */
    public static void start(String jad, int width, int height, String... properties) throws Exception {
        String text = new String(Files.readAllBytes(new File(jad).toPath()), StandardCharsets.UTF_8);
        for (int i = 0; i < properties.length; i += 2) {
            text = text.replaceAll("(?m)^" + properties[i] + ":.*$", properties[i] + ": " + properties[i + 1]);
        }
        File descriptor = File.createTempFile("game", ".jad");
        descriptor.deleteOnExit();
        Files.write(descriptor.toPath(), text.getBytes(StandardCharsets.UTF_8));
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "--resizableDevice",
            "" + width, "" + height, GameMidlet.class.getName(), "--propertiesjad", descriptor.getPath()});
        waitFor(() -> GameMidlet.midlet != null && GameMidlet.display.getCurrent() != null);
    }

    /** Opens the level selection and picks the level's tile with OK, once its unlocked count is fresh. */
    public static void pickLevel(int level) throws Exception {
        MenuCanvas.slectionIndex = 0;
        GameMidlet.menuCanvas.keyPressed(-5);
        Object levelSelection = get(GameMidlet.menuCanvas, "levelSelection");
        waitFor(() -> (Integer) get(levelSelection, "unlocked") == LevelSelection.getUnlockedLevel());
        set(levelSelection, "selectIndex", level - 1);
        GameMidlet.menuCanvas.keyPressed(-5);
    }

    /** Moves the body onto the first body of the shape in the world; that body. */
    public static Body moveOnto(Body body, int shapeId) {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == shapeId) {
                body.positionFX().xFX = WorldInfo.body[i].positionFX().xFX;
                body.positionFX().yFX = WorldInfo.body[i].positionFX().yFX;
                return WorldInfo.body[i];
            }
        }
        throw new AssertionError("no body of shape " + shapeId);
    }

    /** A server on this machine that answers every request with the reply; its address. */
    public static String server(String reply) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/onoff";
    }

    /** What the action prints to standard output. */
    public static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** Paints the canvas the given number of times, as the loop's ticks would. */
    public static void paint(Canvas canvas, int times) {
        for (int i = 0; i < times; i++) {
            canvas.repaint();
            canvas.serviceRepaints();
        }
    }

    /**
     * Hides the canvas behind another screen and shows it again, twice, as a call does; how many
     * of its loops then run.
     */
    public static int loopsAfterHidingTwice(Canvas canvas) throws Exception {
        for (int i = 0; i < 2; i++) {
            GameMidlet.display.setCurrent(new Form("call"));
            waitFor(() -> !canvas.isShown());
            GameMidlet.display.setCurrent(canvas);
            waitFor(canvas::isShown);
        }
        Thread.sleep(300);
        int loops = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(canvas.getClass().getName()) && frame.getMethodName().equals("run")) {
                    loops++;
                }
            }
        }
        return loops;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** A private field of the object (or of the class, for a static one). */
    public static Object get(Object target, String name) throws Exception {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target instanceof Class ? null : target);
    }

    public static void set(Object target, String name, Object value) throws Exception {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target instanceof Class ? null : target, value);
    }
}
