package com.brarivio.picloader;

/**
 * 查找指定长度的空闲空间（全为0x00或全为0xFF）
 * */
public class FreeSpaceFind {
	/**
	 * Returns the first index from offset where length bytes are all 0x00 or all 0xFF, or 0 if
	 * none is found.
	 */
	public static int find(byte[] data, int offset, int length) {
		
		for (; offset <= data.length - length; offset ++) {
			if (data[offset] == 0x00) {
				boolean res = true;
				for (int i = 0; i < length; i ++) {
					if (data[i + offset] != 0) res = false;
					if (res == false) {
						// Resumes scanning at the byte that broke the run, which may start a run of the other kind.
						offset += i - 1;
						break;
					}
				}
				if (res)
					return offset;
			} else if (data[offset] == (byte) 0xff) {
				boolean res = true;
				for (int i = 0; i < length; i ++) {
					if (data[i + offset] != (byte) 0xff) res = false;
					if (res == false) {
						offset += i - 1;
						break;
					}
				}
				if (res)
					return offset;
			}
		}
		
		return 0;
	}
}
