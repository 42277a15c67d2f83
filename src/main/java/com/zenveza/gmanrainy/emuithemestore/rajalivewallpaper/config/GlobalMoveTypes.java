/*
 * Holds the int codes for move and rotation kinds, with NONE as -1 for no motion, and the default
 * numbers for each kind of motion.
 */
package com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config;

public class GlobalMoveTypes {
    /**
     * ConfigParser maps config strings to these codes and ConfigImporter maps them back to
     * strings, comparing them with == and not as an enum.
     */
    public static class MoveType {
        public final static int NONE = -1;
        public final static int CASCADE = 0;
        public final static int CASCADE_REVERSE = 1;
        public final static int SURROUND = 2;
        public final static int INVERSE = 3;
    }

    public static class RotationType {
        public final static int NONE = -1;
        public final static int ROTATION = 0;
        public final static int ROTATION_REVERSE = 1;
    }

    /**
     * These defaults are public static and not final, so any assignment changes them for all code
     * in the process.
     */
    public static class Cascade {
        public static int direction = 1;
        public static double limit = 0.2;
        public static float intensity = 0.1f;
        public static float intensityStep = -0.02f;
    }

    public static class Rotation {
        public static int direction = 1;
        public static double limit = 10.0;
        public static float intensity = 1.0f;
        public static float intensityStep = -0.2f;
    }

    public static class Surround {
        public static int moveDirection = 1;
        public static double moveLimit = 0.5;
        public static float moveIntensity = 0.2f;

        public static int rotateDirection = -1;
        public static double rotateLimit = 10.0;
        public static float rotateIntensity = 1.0f;
    }

    public static class InverseMove {
        public static float moveIntensity = 0.015f;
    }
}
