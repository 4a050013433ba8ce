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
	public static int TYPE_DEFAULT = 1;
	public static int TYPE_NONE = 0;

	/**
	 * 返回用户游戏账号集合：从本地文件中读取中的记录都添加进集合
	 * 
	 * @return the account list
	 */
	public static ArrayList loadLocalAccounts(Context context,boolean paramBoolean) {
		ArrayList localArrayList = new ArrayList();

		String str = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(str)) {
			return localArrayList;
		}

		str = Environment.getExternalStorageDirectory().getAbsoluteFile()+ "/Android/data/code/mplug/" + "/"+ "CAS2.DAT";
		File localFile = new File(str);
		if (!localFile.exists()) {
			return localArrayList;
		}

		int size = (int) localFile.length();
		if (size == 0) {
			return localArrayList;
		}

		size += 10;
		byte[] b = new byte[size];
		try (FileInputStream localFileInputStream = new FileInputStream(
					localFile)) {
			int readBufLen = localFileInputStream.read(b, 0, size);
			if (readBufLen != -1) {
				b = CryptoProvider.getInstance().decrypt(b, 0, readBufLen);
				String accountsStr = new String(b, "utf-8");
				if (!"".equals(accountsStr)) {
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
							
							if (paramBoolean == true) {
								if (localAccount.valid == TYPE_DEFAULT) {
									localArrayList.add(localAccount);
								}
							}else {
								localArrayList.add(localAccount);
							}
							
							
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return localArrayList;

	}

	public static void saveLocalAccount(Context paramContext,LocalAccount paramSdkAccount) {
		String str1 = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(str1)) {
			Logger.logError("Sd Card is not present");
			return;
		}

		if (paramSdkAccount == null || paramSdkAccount.isEmpty()) {
			return;
		}

		BaseInfo.getAppId(paramContext).trim();
		
		String content = "";
		
		String localAccountName = paramSdkAccount.username.toLowerCase();
		
		String password = paramSdkAccount.password;
		
		int valid = paramSdkAccount.valid;

		long lastLoginTime = paramSdkAccount.lastLoginTime;
		
		int userType = paramSdkAccount.userType;
		String thirdToken = paramSdkAccount.thirdToken;
	
		// 集合中所有账号记录
		boolean existing = false;
		ArrayList list = loadLocalAccounts(paramContext,false);
		for (int i = 0; i < list.size(); i++) {
			LocalAccount localAccount = (LocalAccount) list.get(i);

			if (localAccount.username.equalsIgnoreCase(localAccountName )) {
				localAccount.valid = valid;
				localAccount.password = password;
				localAccount.userType = userType;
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

		Collections.sort(list);

		try {
			File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/Android/data/code/mplug/" + "/"  + "CAS2.DAT");

			File localParent = file.getParentFile();
			
			if (!localParent.exists()) {
				localParent.mkdirs();
			}

			if (file.exists()) {
				file.delete();
			}

			file.createNewFile();

			FileOutputStream outputStream = new FileOutputStream(file);

			for (int i = 0; i < list.size(); i++) {
				LocalAccount localAccount = (LocalAccount) list.get(i);
				
				if (i == list.size() - 1) {
					content = 	content + localAccount.username + ":" + localAccount.password + ":"
					+ localAccount.valid + ":" + localAccount.lastLoginTime + ":" + localAccount.userType + ":" + localAccount.thirdToken;
				}else {
					content = 	content + localAccount.username + ":" + localAccount.password + ":"
					+ localAccount.valid + ":" + localAccount.lastLoginTime + ":" + localAccount.userType + ":" + localAccount.thirdToken + ",";
				}
			}
			Logger.logError("updateLocalAccounts(...) accounts= " + list.size());
			byte[] arrayOfByte = null;
			arrayOfByte = content.getBytes("utf-8");
			arrayOfByte = CryptoProvider.getInstance().encrypt(arrayOfByte);

			outputStream.write(arrayOfByte);
			outputStream.flush();
			outputStream.close();
		} catch (Exception localException) {
			 Logger.logError(localException.getLocalizedMessage());
        }
	}

}
