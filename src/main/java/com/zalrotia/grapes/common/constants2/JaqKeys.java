package com.zalrotia.grapes.common.constants2;

/**
 * Names of the database secrets. JaqSecurity.decryptString turns each into the secret itself.
 */
public class JaqKeys {
    public static final String DB_KEY = "grapes_db_key";

    public static final String DB_BACKUP_KEY = "grapes_db_backup_key";
}
