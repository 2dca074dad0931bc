// The engine.io packet: a type name and its data.
package com.payu.socketverification.socketclient.engineio.parser;

/**
 * Generic holder whose public type and data stay changeable after construction.
 */
public class Packet<T> {
    public String type;
    public T data;

    public Packet(String type, T data) {
        this.type = type;
        this.data = data;
    }
}
