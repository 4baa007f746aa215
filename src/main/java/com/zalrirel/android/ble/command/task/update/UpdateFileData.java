/*
 * Parses a text update file whose first line is a header and whose other lines are rows of hex
 * fields. parse reads lines in order, passes the first to UpdateHeader.parseHeader and each later
 * one to UpdateRow.parseRow, then wraps both results. Both parsers use reverseHexPairs to flip the
 * order of two-character groups. An empty stream gives a null header and no rows.
 */
package com.zalrirel.android.ble.command.task.update;

import com.zalrirel.android.util.ByteUtils;
import com.zalrirel.android.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class UpdateFileData {
	private UpdateHeader header;
	private List<UpdateRow> rows;

	private UpdateFileData(UpdateHeader header, List<UpdateRow> rows) {
		this.header = header;
		this.rows = rows;
	}

	public static UpdateFileData parse(InputStream inputStream) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

		String line;
		int lineNum = 0;
		UpdateHeader header = null;
		List<UpdateRow> rows = new ArrayList<UpdateRow>();

		// The reader is closed in finally even when reading or parsing throws, and that exception
		// still reaches the caller; a close error is only logged.
		try {
			while (true) {
				line = br.readLine();
				if (null == line) {
					break;
				}
				lineNum++;
				if (lineNum == 1) {
					header = UpdateHeader.parseHeader(line);
				} else {
					rows.add(UpdateRow.parseRow(line));
				}
			}
		} finally {
			try {
				br.close();
			} catch (final Exception e) {
				Logger.e("UpdateFileData", e.getMessage(), e);
			}
		}

		return new UpdateFileData(header, rows);
	}

	/**
	 * Reverses the order of two-character pairs while keeping each pair intact, so "A1B2C3"
	 * becomes "C3B2A1". The input needs an even length.
	 */
	private static String reverseHexPairs(final String original) {
		StringBuilder reversed = new StringBuilder();

		for (int i = original.length(); i > 0; i -= 2) {
			reversed.append(original.substring(i - 2, i));
		}

		return reversed.toString();
	}

	UpdateHeader getHeader() {
		return header;
	}

	List<UpdateRow> getRows() {
		return rows;
	}

	public static class UpdateRow {
		private final int index;
		private final int address;
		private final int length;
		private final int checksum;
		private final byte[] data;

		private UpdateRow(int index, int address, int length, int checksum, byte[] data) {
			this.index = index;
			this.address = address;
			this.length = length;
			this.checksum = checksum;
			this.data = data;
		}

		private static UpdateRow parseRow(String line) {
			StringBuilder s = new StringBuilder(line);

			// The first character of the line is dropped, so the fixed offsets below count from
			// the second character.
			s.deleteCharAt(0);

			int index = Integer.parseInt(s.substring(0, 2), 16);
			// Characters 2 to 6 hold the address. For example, "1234" reverses to "3412", so
			// toShort receives 0x12 and then 0x34, the pairs in their original order.
			int address = ByteUtils.toShort(
					(byte)Integer.parseInt(reverseHexPairs(s.substring(2, 6)).substring(2), 16),
					(byte)Integer.parseInt(reverseHexPairs(s.substring(2, 6)).substring(0, 2), 16));
			// The length is four hex digits and sets how many data bytes are read.
			int length = Integer.parseInt(s.substring(6, 10), 16);
			// The checksum is the last two hex digits of the line.
			int checksum = Integer.parseInt(s.substring(line.length() - 3, line.length() - 1), 16);

			String dataString = s.substring(10, line.length() - 2);
			byte[] data = new byte[length];
			// Each data byte takes two hex digits starting at position 10, so "AABB" gives 0xAA
			// and 0xBB.
			for (int i = 0, j = 0; i < data.length; i++, j+= 2) {
				data[i] = (byte) Integer.parseInt(dataString.substring(j, j + 2), 16);
			}

			return new UpdateRow(index, address, length, checksum, data);
		}

		public int getIndex() {
			return index;
		}

		public int getAddress() {
			return address;
		}

		public int getLength() {
			return length;
		}

		public int getChecksum() {
			return checksum;
		}

		public byte[] getData() {
			return data;
		}
	}

	public static class UpdateHeader {
		private final String name;
		private final String model;
		private final int version;

		private UpdateHeader(String name, String model, int version) {
			this.name = name;
			this.model = model;
			this.version = version;
		}

		private static UpdateHeader parseHeader(String line) {
			// The whole header line is pair-reversed first, so the fields below count from its
			// end. For example, "0011223344556677" becomes "7766554433221100", which gives version
			// 0x77 = 119, model "66" and name "55443322".
			line = reverseHexPairs(line);

			return new UpdateHeader(extractName(line), extractModel(line), extractVersion(line));
		}

		private static String extractName(String line) {
			return line.substring(4, 12);
		}

		private static String extractModel(String line) {
			return line.substring(2, 4);
		}

		private static int extractVersion(String line) {
			return Integer.parseInt(line.substring(0, 2), 16);
		}

		String getName() {
			return name;
		}

		String getModel() {
			return model;
		}

		public int getVersion() {
			return version;
		}
	}
}
