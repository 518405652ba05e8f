/*
 * JSP tag that prints a serial number built from an optional prefix, the current time to the
 * millisecond and a 9-digit counter. The counter is kept in a text file named after the file
 * attribute plus ".txt", in the directory that getClass().getResource("") resolves to. Each render
 * reads the counter, writes it back incremented and prints the value it read. Reading and writing
 * happen under a class-wide lock, so renders in one JVM see distinct counter values.
 */
package com.smart.framework.taglib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class SerialNoTag extends TagSupport {
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so every tag instance synchronizes on the same monitor for the counter file.
	 */
	private static final byte[] lock = new byte[0];
	private String prefix;//前缀名称
	private String file;
	
	//流水号不足[zeroNo]位时，在前面补0
	private String buildZeroSerialNumber(int zeroNo,long no) {
		// Pads with leading zeros to zeroNo digits, e.g. (9, 42) gives "000000042"; numbers with
		// more digits are not cut.
		return String.format("%0" + zeroNo + "d", no);
	}
	
	private void write(String fileName, String text) throws FileNotFoundException {
		File file = new File(fileName);
		PrintWriter printWriter = new PrintWriter(file);
		printWriter.write(text);
		printWriter.close();
	}
	 
	/**
	 * Creates the file if it is missing and returns its trimmed content; an empty file yields "1",
	 * so the first serial issued is 1.
	 */
	private String readFileByLines(String fileName, String coding) {
		File file = new File(fileName);

        if (!file.exists()) {
            try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        
		StringBuffer buf = new StringBuffer();
		
		BufferedReader reader = null;
		try {
			if (coding != null && !"".equals(coding)) {
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), coding));
			} else {
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
			}
			
			String tempString = null;
			while ((tempString = reader.readLine()) != null) {
				buf.append(tempString);
				buf.append("\r\n");
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
		buf.trimToSize();
		String str = buf.toString().trim();
		return str != null && !"".equals(str) ? str : "1";
	}

	public int doEndTag() throws JspTagException {

		String path = "";
		long serial0 = 0;
		try {
			path = this.getClass().getResource("").toURI().getPath() + file + ".txt";
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
		synchronized (lock) {
			String serial = readFileByLines(path, "utf-8");
			// If the file holds "41", serial0 is 41, "42" is written back, and 41 appears in the
			// output.
			serial0 = serial != null ? Long.parseLong(serial) : 0;	
			String writeSerial = String.valueOf(serial0 + 1);	
			try {
				write(path, writeSerial);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
		}

		StringBuffer buf = new StringBuffer();
		JspWriter out = pageContext.getOut();
		SimpleDateFormat simple = null;
		// This 17-digit timestamp plus the 9-digit counter makes 26 characters after any prefix,
		// as long as the counter stays below one billion.
		simple = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String serial1 = simple.format(new Date());		
		//生成9位序列值
		String serial2 = buildZeroSerialNumber(9, serial0);
		
		if (prefix != null && !"".equals(prefix)) {
			buf.append(prefix);
		}		
		buf.append(serial1).append(serial2);

		try {
			out.write(buf.toString().trim());
		} catch (IOException e) {
			e.printStackTrace();
		}

		return EVAL_PAGE;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	
}
