// Stand-in for protobuf AbstractMessageLite: the base of message objects that a schema writes.
package com.google.protobuf;

public abstract class AbstractMessageLite {
}
