/*
 * Builds an outgoing bootloader packet from a command byte and a payload, framing it with length,
 * checksum and end marker in getBytes.
 */
package com.zalrirel.android.protocol.response;

/**
 * A bootloader command packet: 0x01, command, payload length (2 bytes, low first), payload,
 * checksum (2 bytes, low first), 0x17. Checksum type 0 is the two's complement of the byte sum;
 * any other type is CRC-16.
 */
public class TaskRequest {
	private final int command;
	private final int checksumType;
	private final byte[] payload;

	public TaskRequest(int command, int checksumType, byte... payload) {
		this.command = command;
		this.checksumType = checksumType;
		this.payload = payload;
	}

	public byte[] getBytes() {
		int length = payload.length;
		byte[] packet = new byte[length + 7];
		packet[0] = 0x01;
		packet[1] = (byte) command;
		packet[2] = (byte) length;
		packet[3] = (byte) (length >> 8);
		System.arraycopy(payload, 0, packet, 4, length);
		// The checksum covers the start byte, command, length and payload, but not itself or the
		// end marker.
		int checksum = checksum(packet, length + 4);
		// Type 0 with command 5 and no payload: bytes 01 05 00 00 sum to 6, and -6 is 0xFFFA, so
		// the packet is 01 05 00 00 FA FF 17.
		packet[length + 4] = (byte) checksum;
		packet[length + 5] = (byte) (checksum >> 8);
		packet[length + 6] = 0x17;
		return packet;
	}

	private int checksum(byte[] packet, int length) {
		int sum = 0;
		int crc = 0xFFFF;
		for (int i = 0; i < length; i++) {
			sum += packet[i] & 0xFF;
			for (int bit = 0, b = packet[i] & 0xFF; bit < 8; bit++, b >>= 1) {
				// Bitwise CRC, least significant bit first, starting at 0xFFFF with polynomial
				// 0x8408; the final inversion sets high bits in the int, but only the low 16 bits
				// reach the packet.
				crc = ((crc ^ b) & 1) != 0 ? (crc >> 1) ^ 0x8408 : crc >> 1;
			}
		}
		return checksumType == 0 ? -sum : ~crc;
	}
}
