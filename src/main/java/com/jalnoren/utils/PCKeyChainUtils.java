/*
 * File-backed key-value store, kept as a Java properties file under external storage.
 */
package com.jalnoren.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

/** 本公司各应用在外部存储上共享的键值文件；调用者先检查写权限 */
public class PCKeyChainUtils {
    public static final PCKeyChainUtils INSTANCE = new PCKeyChainUtils();

    private File file() {
        return new File(Environment.getExternalStorageDirectory(), ".jalnoren/keychain.properties");
    }

    private Properties load() {
        Properties values = new Properties();
        // A missing or unreadable file is logged and yields empty values, so a first read returns
        // the default.
        try (Reader reader = new FileReader(file())) {
            values.load(reader);
        } catch (IOException e) {
            LogUtil.i("keychain not read: " + e.getMessage());
        }
        return values;
    }

    public String getValues(String key) {
        // Missing keys read as the empty string.
        return load().getProperty(key, "");
    }

    public void setKeyData(String key, String value) {
        // Each write reloads the whole file, changes one key and rewrites everything, so other
        // keys are kept.
        Properties values = load();
        values.setProperty(key, value);
        // Creates the hidden directory on the first write.
        file().getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file())) {
            values.store(writer, null);
        } catch (IOException e) {
            LogUtil.e("PCKeyChainUtils", "keychain not written: " + e.getMessage());
        }
    }
}
