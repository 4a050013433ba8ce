/*
 * Keeps account records in a single encrypted file, CAS2.DAT, on external storage, separate from
 * the SQLite table. loadLocalAccounts reads the whole file, decrypts it with CryptoProvider and
 * splits it into comma-separated records whose fields are separated by colons. saveLocalAccount
 * loads every record, merges the given account into them by case-insensitive name, sorts them and
 * rewrites the whole file. Both methods do nothing when external storage is not mounted.
 */
package com.cyvalio.sdk.request;

import android.content.Context;
import android.os.Environment;

import com.cyvalio.sdk.model.BaseInfo;
import com.cyvalio.sdk.device.StringUtils;
import com.cyvalio.sdk.device.Logger;
import com.cyvalio.sdk.device.CryptoProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * AccountFileStore：用于存放用户登陆的所生成的账号、密码等信息
 * */
public class AccountFileStore {
	/**
	 * A record's valid field must equal this value for loadLocalAccounts to keep it when validOnly
	 * is true.
	 */
	public static int TYPE_DEFAULT = 1;
	public static int TYPE_NONE = 0;

	/**
	 * 返回用户游戏账号集合：从本地文件中读取中的记录都添加进集合
	 * 
	 * @return the account list
	 */
	public static ArrayList loadLocalAccounts(Context context,boolean validOnly) {
		ArrayList accounts = new ArrayList();

		String str = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(str)) {
			return accounts;
		}

		str = Environment.getExternalStorageDirectory().getAbsoluteFile()+ "/Android/data/code/mplug/" + "/"+ "CAS2.DAT";
		File file = new File(str);
		if (!file.exists()) {
			return accounts;
		}

		int size = (int) file.length();
		if (size == 0) {
			return accounts;
		}

		// The buffer is ten bytes larger than the file. Only the readBufLen bytes that this single
		// read returns are passed to decrypt.
		size += 10;
		byte[] b = new byte[size];
		try (FileInputStream input = new FileInputStream(
					file)) {
			int readBufLen = input.read(b, 0, size);
			if (readBufLen != -1) {
				b = CryptoProvider.getInstance().decrypt(b, 0, readBufLen);
				String accountsStr = new String(b, "utf-8");
				if (!"".equals(accountsStr)) {
					// For example, "bob:null:0:0:1:" splits into five fields, because split drops
					// the trailing empty string. It gives username bob, an empty password, valid
					// 0, lastLoginTime 0 and userType 1, and thirdToken keeps its default "".
					String[] accountStrArray = accountsStr.split(",");
					if (accountStrArray != null && accountStrArray.length > 0) {
						for (int i = 0; i < accountStrArray.length; i++) {
							
							String accountStr=accountStrArray[i];
							
							String[] strInfoList = accountStr.split(":");
							LocalAccount localAccount = new LocalAccount();
							// A record that does not parse is skipped, so the others still load and a save keeps them.
							try {
								localAccount.username = strInfoList[0];
								localAccount.password = strInfoList[1];
							
								// saveLocalAccount builds records by string concatenation, which
								// writes a null password as the text null; this check turns it
								// back into an empty string.
								if (localAccount.password.trim().equals("null")) {
									localAccount.password ="";
								}
							
								localAccount.valid = Integer.parseInt(strInfoList[2]);
								localAccount.lastLoginTime = Long
										.parseLong(strInfoList[3]);
						
								// Handle optional fields: userType and thirdToken. They may be absent, thus need to be first checked for validity.
								if (strInfoList.length > 4) {
									localAccount.userType =	Integer.parseInt(strInfoList[4]);
								}

								if (strInfoList.length > 5) {
									localAccount.thirdToken =	strInfoList[5];
								}
							} catch (RuntimeException e) {
								continue;
							}
							
							if (validOnly) {
								if (localAccount.valid == TYPE_DEFAULT) {
									accounts.add(localAccount);
								}
							}else {
								accounts.add(localAccount);
							}
							
							
						}
					}
				}
			}
		} catch (Exception e) {
			// A failure while reading, decrypting or decoding leaves the list with the records
			// already added, which may be none.
			e.printStackTrace();
		}

		return accounts;

	}

	/**
	 * Adds or updates one account. Because the whole file is rewritten, every stored record passes
	 * through this merge.
	 */
	public static void saveLocalAccount(Context context,LocalAccount account) {
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			Logger.logError("Sd Card is not present");
			return;
		}

		// isEmpty rejects an account with no name, or one of userType 1 with no password.
		if (account == null || account.isEmpty()) {
			return;
		}

		BaseInfo.getAppId(context).trim();
		
		String content = "";
		
		String localAccountName = account.username.toLowerCase();
		
		String password = account.password;
		
		int valid = account.valid;

		long lastLoginTime = account.lastLoginTime;
		
		int userType = account.userType;
		String thirdToken = account.thirdToken;
	
		// 集合中所有账号记录
		boolean existing = false;
		// Loads all records, including invalidated ones, so the rewrite keeps them.
		ArrayList list = loadLocalAccounts(context,false);
		for (int i = 0; i < list.size(); i++) {
			LocalAccount localAccount = (LocalAccount) list.get(i);

			if (localAccount.username.equalsIgnoreCase(localAccountName )) {
				localAccount.valid = valid;
				localAccount.password = password;
				localAccount.userType = userType;
				// An empty token or a lastLoginTime of 0 in the argument leaves the stored value
				// in place, so a save that only changes validity or password does not erase these
				// fields.
				if (!StringUtils.isEmpty(thirdToken)) {
					localAccount.thirdToken = thirdToken;
				}
				if (lastLoginTime!=0) {
					localAccount.lastLoginTime = lastLoginTime;
				}
				existing = true;
				break;
			}
		}

		if (existing == false) {
			list.add(new LocalAccount(localAccountName, password, valid, lastLoginTime, userType, thirdToken));
		}

		// compareTo orders by lastLoginTime ascending, so the most recently logged-in account is
		// written last.
		Collections.sort(list);

		try {
			File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Android/data/code/mplug/" + "/"  + "CAS2.DAT");

			File localParent = file.getParentFile();
			
			if (!localParent.exists()) {
				localParent.mkdirs();
			}

			// The file is deleted and created again, so afterwards it holds exactly the merged
			// list.
			if (file.exists()) {
				file.delete();
			}

			file.createNewFile();

			FileOutputStream outputStream = new FileOutputStream(file);

			for (int i = 0; i < list.size(); i++) {
				LocalAccount localAccount = (LocalAccount) list.get(i);
				
				// Only the last record has no trailing comma, which matches the split(",") in
				// loadLocalAccounts.
				if (i == list.size() - 1) {
					content = 	content + localAccount.username + ":" + localAccount.password + ":"
					+ localAccount.valid + ":" + localAccount.lastLoginTime + ":" + localAccount.userType + ":" + localAccount.thirdToken;
				}else {
					content = 	content + localAccount.username + ":" + localAccount.password + ":"
					+ localAccount.valid + ":" + localAccount.lastLoginTime + ":" + localAccount.userType + ":" + localAccount.thirdToken + ",";
				}
			}
			Logger.logError("updateLocalAccounts(...) accounts= " + list.size());
			byte[] bytes = null;
			bytes = content.getBytes("utf-8");
			// The whole joined text is encrypted as a single block, the counterpart of the single
			// decrypt call in loadLocalAccounts.
			bytes = CryptoProvider.getInstance().encrypt(bytes);

			outputStream.write(bytes);
			outputStream.flush();
			outputStream.close();
		} catch (Exception e) {
			 // Failures are only logged; the caller receives no error.
			 Logger.logError(e.getLocalizedMessage());
        }
	}

}
