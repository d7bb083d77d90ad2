/*
 * Names the operation that failed, each constant carrying its integer code. The codes run from 0
 * to 42 without gaps, and swigToEnum scans values() for a matching code, throwing
 * IllegalArgumentException for any code outside that range.
 */
package com.obmerix.jlibtorrent.swig;

/**
 * The operation that failed.
 */
public enum operation_t {
  /**
   * Each code here equals the constant's ordinal, but lookups match on the code, so the numbers,
   * not the order, decide the mapping.
   */
  unknown(0), bittorrent(1), iocontrol(2), getpeername(3), getname(4), alloc_recvbuf(5), alloc_sndbuf(6),
  file_write(7), file_read(8), file(9), sock_write(10), sock_read(11), sock_open(12), sock_bind(13),
  available(14), encryption(15), connect(16), ssl_handshake(17), get_interface(18), sock_listen(19),
  sock_bind_to_device(20), sock_accept(21), parse_address(22), enum_if(23), file_stat(24), file_copy(25),
  file_fallocate(26), file_hard_link(27), file_remove(28), file_rename(29), file_open(30), mkdir(31),
  check_resume(32), exception(33), alloc_cache_piece(34), partfile_move(35), partfile_read(36),
  partfile_write(37), hostname_lookup(38), symlink(39), handshake(40), sock_option(41), enum_route(42);

  private final int swigValue;

  operation_t(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For example, 30 returns file_open, and 43 reaches the throw below.
   */
  public static operation_t swigToEnum(int swigValue) {
    for (operation_t operation : values()) {
      if (operation.swigValue == swigValue) {
        return operation;
      }
    }
    throw new IllegalArgumentException("No enum " + operation_t.class + " with value " + swigValue);
  }
}
