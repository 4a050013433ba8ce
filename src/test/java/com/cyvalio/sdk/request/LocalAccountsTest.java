/*
 * Exercises both local account stores and the cipher they share. AccountDbHelper is checked for
 * case-insensitive names, refusal of empty passwords, encrypted columns, update, invalidation and
 * deletion. AccountFileStore is checked for merging saves into one encrypted file and for skipping
 * records that do not parse. CryptoProvider is checked for name encoding and for rejecting bad
 * cipher text. The file-store tests first report external storage as mounted.
 */
package com.cyvalio.sdk.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.cyvalio.sdk.device.CryptoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LocalAccountsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static UserAccount account(String name, String password) {
        UserAccount account = new UserAccount();
        account.userName = name;
        account.password = password;
        return account;
    }

    @Test
    public void databaseKeepsAccountsEncryptedAndReadsThemBack() {
        AccountDbHelper db = new AccountDbHelper(context);
        // A positive return is a new row id; an empty password makes insertAccount return -1 and
        // nothing is stored.
        assertTrue(db.insertAccount(account("Player1", "secret")) > 0);
        assertEquals(-1, db.insertAccount(account("player2", "")));
        // Lookup ignores case: "PLAYER1" finds the row inserted as "Player1". The password passed
        // to hasAccount plays no part in the match.
        assertTrue(db.hasAccount(account("PLAYER1", "x")));
        assertFalse(db.hasAccount(account("nobody", "x")));

        // A raw query skips the helper's decryption, so neither the name nor the password may
        // appear as plain text.
        Cursor raw = db.getReadableDatabase().query(AccountDbHelper.TABLE_ACCOUNT, null, null, null, null, null, null);
        raw.moveToFirst();
        assertNotEquals("player1", raw.getString(raw.getColumnIndex(AccountDbHelper.COLUMN_USER_NAME)));
        assertNotEquals("secret", raw.getString(raw.getColumnIndex(AccountDbHelper.COLUMN_PASSWORD)));
        raw.close();

        // The update matches "player1" against the stored "Player1" and changes one row. Reading
        // back shows the name lower-cased and the new password.
        assertEquals(1, db.updateAccount(account("player1", "changed")));
        ArrayList valid = db.getValidAccounts();
        assertEquals(1, valid.size());
        assertEquals("player1", ((UserAccount) valid.get(0)).userName);
        assertEquals("changed", ((UserAccount) valid.get(0)).password);

        // Invalidating hides the account from getValidAccounts, but getAllAccounts still returns
        // it. The first delete succeeds, and the second returns false because no row is left.
        assertEquals(1, db.invalidateAccount("Player1"));
        assertTrue(db.getValidAccounts().isEmpty());
        assertEquals(1, db.getAllAccounts().size());
        assertTrue(db.deleteAccount("player1"));
        assertFalse(db.deleteAccount("player1"));
    }

    @Test
    public void fileStoreRoundTripsThroughTheEncryptedFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountFileStore.saveLocalAccount(context, new LocalAccount("Alice", "pw1", 1, 100L, 1, ""));
        AccountFileStore.saveLocalAccount(context, new LocalAccount("bob", "pw2", 0, 200L, 1, "tok"));
        // "ALICE" replaces "Alice" instead of adding a third entry. Two accounts remain, and the
        // single valid one is named "alice" and carries the last save's password and time, pw3 and
        // 300.
        AccountFileStore.saveLocalAccount(context, new LocalAccount("ALICE", "pw3", 1, 300L, 1, ""));

        ArrayList all = AccountFileStore.loadLocalAccounts(context, false);
        assertEquals(2, all.size());
        ArrayList valid = AccountFileStore.loadLocalAccounts(context, true);
        assertEquals(1, valid.size());
        LocalAccount alice = (LocalAccount) valid.get(0);
        assertEquals("alice", alice.username);
        assertEquals("pw3", alice.password);
        assertEquals(300L, alice.lastLoginTime);
    }

    @Test
    public void aRecordThatDoesNotParseIsSkippedAndASaveKeepsTheOthers() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Writes the store's file directly with three comma-separated records. "short" has two
        // fields, "level" has a non-numeric third field, and "keep" has the full form.
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Android/data/code/mplug//CAS2.DAT");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(CryptoProvider.getInstance().encrypt("short:pw,level:pw:x:50,keep:pw:1:50:1:".getBytes("utf-8")));
        }
        // After the save, loading gives keep followed by new. The two records that did not parse
        // are gone, and the parsed one keeps its place ahead of the new one.
        AccountFileStore.saveLocalAccount(context, new LocalAccount("new", "pw", 1, 100L, 1, ""));

        ArrayList all = AccountFileStore.loadLocalAccounts(context, false);
        assertEquals("[keep, new]", Arrays.toString(new String[]{((LocalAccount) all.get(0)).username,
                ((LocalAccount) all.get(1)).username}));
    }

    @Test
    public void cryptoProviderFindsStoredNamesAndRejectsGarbage() {
        // encodeName gives the same text as encrypt, so a search name can be matched against
        // stored encrypted names. decrypt returns null for text that is not valid cipher text,
        // without throwing.
        assertEquals(CryptoProvider.encrypt("abc"), CryptoProvider.encodeName("abc"));
        assertEquals("abc", CryptoProvider.decrypt(CryptoProvider.encrypt("abc")));
        assertEquals(null, CryptoProvider.decrypt("not-base64-cipher"));
    }
}
