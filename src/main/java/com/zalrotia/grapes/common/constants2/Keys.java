/*
 * Holds thirteen public static encoded strings that are meant to be decrypted before use;
 * AesUtils, for example, passes encodedF through JaqSecurity.decryptString to get its key.
 */
package com.zalrotia.grapes.common.constants2;

/**
 * The fields are not final, so any code can reassign them, and a reassignment changes what every
 * later decryption returns.
 */
public class Keys {
    public static String encodedA = "25LYWwh21wJA/3y7GZbcHvDjlKfFM3zqqzB3m32OBTcrYZIabKJVDPxvvFoC+BsC";
    public static String encodedB = "J1LUwXAzDVAYVgHd12ClA6rNdIwhnMzOEPSYQFVkJaRBkNHrBzInZ6MjJPgTbTXZAPMPxYUumPByt/0O1EEGEA==";
    public static String encodedC = "iTOu0gdAZeggktPsMKr/uUZNYvwRynCxPxLyz2KBITGARL9cxHOPU2RV8u2okH1JkexVnAftko/y28LCrLDIhQ==";
    public static String encodedD = "FpbMDFB8fbh4y6yRHRqoSg==";
    public static String encodedE = "3iisb5oupwEw/3uXn+qFpNCJDwsnxP+jKeMDQruWdmRzs1lqZhZ02sSqRE/Hoh0w";
    /**
     * AesUtils.getKey decrypts this value and parses it as hex, so it must decode to 32, 48 or 64
     * hex digits to give a valid 16, 24 or 32 byte AES key.
     */
    public static String encodedF = "deqq41Cg9T2vnUQKGV16r5IK0Y4wvbBweJv8FhIouGduxgS89t/oHevutQvjrdfT";
    public static String encodedG = "+V1dyn6kUxIN0g03dyNtuCGnbN6UcWQyDNkVUwwt/kE=";
    public static String encodedH = "/KNMS9v6imU1gSHDsocDsEGSgFbqBmqOD/K4922bz+ozJioK60JTR/mueqdA1uFt";
    public static String encodedI = "pHCmsexGYiwdC4HdiFsHLQ==";
    public static String encodedJ = "Wp0lnNy8N6X0QtWpGFX4qKvyLS8SkZr2heOJdFG02AM=";
    public static String encodedK = "4TmSTbXn4XPlsPFGafTayA==";
    public static String encodedL = "mwDoeS1iunl0AfblT9MXV9ACO5J3qdgPvJPU7YuqKO7a2CvNTvMlnd85tixkHO2U";
    public static String encodedM = "VETg/X/DWzfFrQIbVlA2O+HiYsCEr6kwJX52iK9mGlMCjPJLZYzAVbGVbPMoFaZE";
}
