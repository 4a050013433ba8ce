/*
 * Rebuilds one text file in a project folder by clearing the lines between a begin marker and an
 * end marker, then filling that region from the same-named file in each registered module folder.
 * Setters load the settings, and module names collect in a static list. patch() reads the target,
 * strips its block, and merges each module's block in registration order. It then rewrites a
 * screen-orientation placeholder and attribute and writes the result back as UTF-8.
 */
package com.cyvalio.sdk.utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ManifestPatcher {

	private String beginMarker;
	private String moduleName;
	private String fileName;
	/**
	 * This field and the module list, base path and project name are static, so they are shared by
	 * every instance and any instance's setter changes them for all.
	 */
	private static String orientationFlag;
	private String label;
	private static List moduleNames = new ArrayList();

	// 为"true"时patch()才执行
	private String enabled;
	private String endMarker;
	private static String basePath;
	private static String projectName;

	public String getBeginMarker() {
		return beginMarker;
	}

	public void setBeginMarker(String beginMarker) {
		this.beginMarker = beginMarker;
	}

	public String getModuleName() {
		return moduleName;
	}

	/**
	 * Each call also appends to the shared list, duplicates included, and patch() merges every
	 * listed module in call order.
	 */
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
		moduleNames.add(moduleName);
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getOrientationFlag() {
		return orientationFlag;
	}

	public void setOrientationFlag(String orientationFlag) {
		ManifestPatcher.orientationFlag = orientationFlag;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	private void writeFile(String filePath, String content) {
		try {
			FileOutputStream out = new FileOutputStream(filePath);
			out.write(content.getBytes("UTF-8"));

			out.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Keeps the marker lines but drops everything between them, so lines A, BEGIN, x, END, B
	 * become A, BEGIN, END, B. The end check runs before appending and the begin check after,
	 * which keeps both marker lines.
	 */
	private String stripBlock(String inputText) {
		boolean outsideBlock = true;
		String[] lines = inputText.split("\\n");

		int lineCount = lines.length;
		StringBuffer outputBuffer = new StringBuffer();

		for (int i = 0; i < lineCount; i++) {

			String currentLine = lines[i];

			if (currentLine.indexOf(endMarker) >= 0) {
				outsideBlock = true;
			}

			if (outsideBlock) {
				outputBuffer.append(currentLine);
				outputBuffer.append("\n");
			}

			if (currentLine.indexOf(beginMarker) >= 0) {

				outsideBlock = false;
			}
		}

		return outputBuffer.toString().trim();
	}

	/**
	 * Returns null when the file does not exist; other read errors are rethrown unchecked.
	 */
	private String readFile(String path) {
		try {
			FileInputStream in = new FileInputStream(path);
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			in.close();
			return new String(buffer, "UTF-8");
		} catch (FileNotFoundException e) {
			// Not exist
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Takes the source's lines from its first begin-marker line through its first end-marker line.
	 * In the target, it swaps them in for the lines running from one whose trimmed text equals the
	 * block's first line through one equal to its last line. Throws RuntimeException if the target
	 * has no such lines, and ManifestParseException if the source has no end marker.
	 */
	private String mergeBlock(String source, String target) {
		String[] sourceLines = source.split("\\n");
		String[] targetLines = target.split("\\n");

		// lines of the source block, from the begin marker up to the end marker
		List blockLines = new ArrayList();
		boolean found = false;

		for (String line : sourceLines) {
			// This check runs before the begin test so the begin line is added once; every later
			// line, the end line included, is then appended.
			if (blockLines.size() > 0) {
				blockLines.add(line);
			}

			if (line.indexOf(beginMarker) >= 0) {
				blockLines.add(line);
			}

			if (line.indexOf(endMarker) >= 0) {
				found = true;
				break;
			}
		}

		StringBuffer outputBuffer = new StringBuffer();
		boolean copying = true;
		boolean merged = false;

		if (blockLines.size() > 0 && found) {
			for (String line : targetLines) {
				if (line.trim().equals(((String) blockLines.get(0)).trim())) {
					for (int i = 0; i < blockLines.size(); i++) {

						outputBuffer.append((String) blockLines.get(i));
						outputBuffer.append("\n");
					}
					copying = false;
				}

				if (copying) {

					outputBuffer.append(line);
					outputBuffer.append("\n");
				}

				// The end line is not copied twice: copying was already false when it was reached,
				// and only lines after it are copied again.
				if (line.trim().equals(((String) blockLines.get(blockLines.size() - 1)).trim())) {
					merged = true;
					copying = true;
				}
			}
		}

		if (merged) {
			return outputBuffer.toString().trim();
		} else if (found) {
			throw new RuntimeException("not suc:" + ((String) blockLines.get(0)).trim());
		} else {
			throw new ManifestParseException("parse not suc");
		}
	}

	public void patch() {
		if ("true".equals(enabled)) {
			System.out.println("hello,world" + moduleNames);
			System.out.println(basePath);
			System.out.println(projectName);
			// The target sits beside basePath's folder: basePath /w/tools, project game and file
			// a.xml give /w/tools/../game/a.xml, and module files use the same pattern.
			String targetFullFileName = String.format("%s/../%s/%s", basePath, projectName, fileName);
			System.out.println(targetFullFileName);

			String targetContent = readFile(targetFullFileName);

			targetContent = stripBlock(targetContent);

			for (Iterator it = moduleNames.iterator(); it.hasNext();) {
				String module = (String) it.next();
				String sourceFullFileName = String.format("%s/../%s/%s", basePath, module, fileName);

				System.out.println(sourceFullFileName);

				String sourceContent = readFile(sourceFullFileName);
				if (sourceContent == null) {
					// No manifest contributor
					continue;
				}
				// Only a missing end marker is skipped here; a target without matching lines
				// throws out of patch() before anything is written.
				try {
					targetContent = mergeBlock(sourceContent, targetContent);
				} catch (ManifestParseException e) {
					// Parse error
				}
			}

			targetContent = targetContent.replace("$${notNeedScreen}", orientationFlag);
			targetContent = targetContent.replace("$${notNeedScreen}", orientationFlag);

			// An empty flag turns declared landscape into portrait; any other flag turns portrait
			// into landscape, and that same flag replaced the placeholder above.
			if (orientationFlag.length() == 0) {

				targetContent = targetContent.replaceAll("android:screenOrientation=\"landscape\"", "android:screenOrientation=\"portrait\"");

			} else {

				targetContent = targetContent.replaceAll("android:screenOrientation=\"portrait\"", "android:screenOrientation=\"landscape\"");
			}

			writeFile(targetFullFileName, targetContent);

		}
	}

	public String getBasePath() {
		return basePath;
	}

	public void setBasePath(String basePath) {
		if (basePath != null) {
			ManifestPatcher.basePath = basePath;
		}

	}

	public String getEndMarker() {
		return endMarker;
	}

	public void setEndMarker(String endMarker) {
		this.endMarker = endMarker;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		ManifestPatcher.projectName = projectName;
	}

}
