/*
 * Parses a BLE advertisement, from either an Android ScanResult or raw scan record bytes, into
 * flags, transmit power, device name, service UUID and reader parameters. It derives path loss
 * from transmit power, RSSI and a sensitivity adjustment. setSensitivity later recomputes path
 * loss from the stored power and RSSI, and isWithinDiscoveryRange compares that path loss with the
 * reader parameters' thresholds.
 */
package com.mellarel.security.mobileaccess;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BluetoothAdvertisement {

	private UUID mServiceUuid;
	private BluetoothReaderParameters mBluetoothReaderParameters;
	private int mTxPower;
	private int mRssi;
	private double mPathLoss;
	private String mDeviceName;
	private final BluetoothPeripheral mPeripheral;
	private int mFlags;
	/**
	 * This field is set only by setSensitivity; the constructors use their sensitivity for path
	 * loss without storing it here, so it reads 0 until then.
	 */
	private double mSensitivity;

	BluetoothAdvertisement(BluetoothPeripheral peripheral, ScanResult scanResult, double defaultSensitivity) {
		// Parsing must come before the path loss step, which reads mTxPower; with no scan record,
		// mTxPower stays 0.
		parseScanResult(scanResult);
		mPeripheral = peripheral;
		mRssi = scanResult.getRssi();
		mPathLoss = BleUtils.calculatePathLossAdjustedByDBm(getTxPower(), scanResult.getRssi(), defaultSensitivity);
	}

	public BluetoothAdvertisement(BluetoothPeripheral peripheral, int rssi, byte[] scanRecord, double defaultSensitivity) {
		final ByteBuffer advertisingPacket = ByteBuffer.wrap(scanRecord);
		parsePacket(advertisingPacket);
		mPeripheral = peripheral;
		mRssi = rssi;
		mPathLoss = BleUtils.calculatePathLossAdjustedByDBm(getTxPower(), rssi, defaultSensitivity);
	}


	private void parseScanResult(ScanResult scanResult) {
		final ScanRecord scanRecord = scanResult.getScanRecord();
		if (scanRecord == null) {
			return;
		}
		mFlags = scanRecord.getAdvertiseFlags();
		mTxPower = scanRecord.getTxPowerLevel();
		// ScanRecord reports Integer.MIN_VALUE when the advertisement carries no TX power, so 12
		// is used instead.
		if (mTxPower == Integer.MIN_VALUE) {
			mTxPower = 12; // Default tx power if not included
		}
		// Only the first advertised service UUID is used. Without one, both the UUID and the
		// reader parameters are null, which makes isWithinDiscoveryRange false.
		if (scanRecord.getServiceUuids() != null && !scanRecord.getServiceUuids().isEmpty()) {
			mServiceUuid = ((ParcelUuid) scanRecord.getServiceUuids().get(0)).getUuid();
			final android.util.SparseArray<byte[]> serviceData = scanRecord.getManufacturerSpecificData();
			mBluetoothReaderParameters = VendorBluetoothService.parseReaderParameters(mServiceUuid, serviceData, mTxPower);
		} else {
			mServiceUuid = null;
			mBluetoothReaderParameters = null;
		}
		mDeviceName = scanRecord.getDeviceName();
	}

	private void parsePacket(ByteBuffer advertisingPacket) {
		final Map<Byte, byte[]> advertisementData = new HashMap<>();
		while (advertisingPacket.remaining() > 0) {
			// Each AD structure is a length byte covering type plus data. For example, the bytes
			// 02 01 06 give length 2, type 0x01 and data [06].
			final int length = advertisingPacket.get() & 0xFF;
			// A zero length marks the end of the significant data, and the padding after it is
			// skipped.
			if (length == 0) break;
			// A length running past the buffer stops parsing, and the structures read so far are
			// kept. A repeated type keeps the last one read.
			if (length > advertisingPacket.remaining()) break;
			final Byte type = advertisingPacket.get();
			final byte[] data = new byte[length - 1];
			advertisingPacket.get(data, 0, length - 1);
			advertisementData.put(type, data);
		}

		final byte[] flagsData = advertisementData.get((byte) 0x01);
		if (flagsData != null && flagsData.length > 0) {
			// A flags byte of 0x80 or above is sign-extended and becomes a negative int.
			mFlags = flagsData[0];
		}
		final byte[] txPowerData = advertisementData.get((byte) 0x0A);
		if (txPowerData != null && txPowerData.length > 0) {
			// The signed byte is the power in dBm, so 0xF4 gives -12. Without this entry, mTxPower
			// stays 0 on this path, with no default of 12.
			mTxPower = txPowerData[0];
		}
		final byte[] manufacturerData = advertisementData.get((byte) 0xFF);
		if (manufacturerData != null && manufacturerData.length >= 2) {
			final byte[] manufacturerSpecificData = manufacturerData;
			// Determine Manufacturer
			final short manufacturer = (short) (((manufacturerSpecificData[1] & 0xFF) << 8) + (manufacturerSpecificData[0] & 0xFF));
			if (manufacturer == GGL_MANUFACTURER_ID) {
				mBluetoothReaderParameters = GallagherDoorBluetoothReaderParameters.parse(Arrays.copyOfRange(manufacturerSpecificData, 2, manufacturerSpecificData.length), manufacturer);
			}
		}
		// The complete local name (0x09) wins over the shortened name (0x08), and the bytes are
		// decoded with the platform default charset.
		if (advertisementData.get((byte) 0x09) != null) {
			mDeviceName = new String(advertisementData.get((byte) 0x09));
		} else if (advertisementData.get((byte) 0x08) != null) {
			mDeviceName = new String(advertisementData.get((byte) 0x08));
		}
		if (advertisementData.get((byte) 0x07) != null) {
			// 128-bit UUID
			final byte[] serviceUuidBytes = advertisementData.get((byte) 0x07);
			// Type 0x07 is the complete list of 128-bit service UUIDs, and the incomplete list
			// (0x06) is used only when 0x07 is absent.
			mServiceUuid = UuidUtils.asUuid(serviceUuidBytes);
		} else if (advertisementData.get((byte) 0x06) != null) {
			// Incomplete list of 128-bit UUIDs
			final byte[] serviceUuidBytes = advertisementData.get((byte) 0x06);

			mServiceUuid = UuidUtils.asUuid(serviceUuidBytes);
		}
	}

	final static short GGL_MANUFACTURER_ID = (short) 0x03C9;

	public BluetoothPeripheral getPeripheral() {
		return mPeripheral;
	}

	public int getFlags() {
		return mFlags;
	}

	public String getDeviceName() {
		return mDeviceName;
	}

	public UUID getServiceUUID() {
		return mServiceUuid;
	}

	public BluetoothReaderParameters getBluetoothReaderParameters() {
		return mBluetoothReaderParameters;
	}

	public int getTxPower() {
		return mTxPower;
	}

	public int getRssi() {
		return mRssi;
	}

	public double getPathLoss() {
		return mPathLoss;
	}

	public double getSensitivity() {
		return mSensitivity;
	}

	public void setSensitivity(final double defaultSensitivity) {
		mSensitivity = defaultSensitivity;
		// Recomputes path loss from the stored power and RSSI, so later range checks use the new
		// sensitivity.
		mPathLoss = BleUtils.calculatePathLossAdjustedByDBm(mTxPower, mRssi, defaultSensitivity);
	}

	@SuppressWarnings("StringBufferReplaceableByString")
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();

		sb.append("{BluetoothPeripheral:").append(getPeripheral().toString()).append("}\n");
		sb.append("{PathLoss:").append(getPathLoss()).append("}\n");
		sb.append("{Flags:").append(getFlags()).append("}\n");
		sb.append("{DeviceName:").append(getDeviceName()).append("}\n");
		sb.append("{ServiceUUID:").append(getServiceUUID()).append("}\n");
		sb.append("{TxPower:").append(getTxPower()).append("}\n");
		sb.append("{BluetoothReaderParameters:").append(getBluetoothReaderParameters()).append("}");

		return sb.toString();
	}

	boolean isWithinDiscoveryRange() {
		if (mBluetoothReaderParameters == null) {
			return false;
		}
		// Lower path loss means a closer reader, and passing either threshold is enough. For
		// example, path loss 50 with manual 64 and auto 45 passes through the manual threshold.
		return mPathLoss <= mBluetoothReaderParameters.getManualConnectPathLoss() || mPathLoss <= mBluetoothReaderParameters.getAutoConnectPathLoss();
	}
}
