/*
 * Lists the values getSide returns; in these files only Stop returns BOTH.
 */
package steak.mapperplugin.Packet;

public enum NetworkSide {
	SERVER, CLIENT, BOTH
}
