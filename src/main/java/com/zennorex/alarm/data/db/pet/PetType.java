/*
 * The kinds of pet. PetInfoDAO_Impl stores each by its exact constant name, so renaming a constant
 * stops stored rows from being read.
 */
package com.zennorex.alarm.data.db.pet;

public enum PetType {
    Dog, Cat, Other
}
