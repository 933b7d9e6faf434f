package com.teldatro.organize.common.model.mo;

import lombok.Data;

/**
 * Stand-in for the organize service SDK: a user of an address book.
 */
@Data
public class SimpleUserMo {
}
