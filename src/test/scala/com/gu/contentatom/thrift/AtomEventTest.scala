/*
 * Checks that a ContentAtomEvent of every atom kind reads back equal, and that an unknown AtomData
 * union field and an unknown AtomType number are kept rather than rejected.
 */
package com.gu.contentatom.thrift

import com.gu.contentatom.thrift.Samples._
import com.gu.contentatom.thrift.Wire._
import org.junit.Assert._
import org.junit.Test

class AtomEventTest {
  @Test def anEventOfEachAtomKindReadsBackEqual(): Unit = {
    // Fails if kinds leaves out an AtomType or lists them out of value order.
    assertEquals(AtomType.list, kinds.map(_._1))
    kinds.foreach { case (atomType, data) => assertRoundTrips(ContentAtomEvent, event(atomType, data)) }
  }

  @Test def unknownAtomDataAndAtomTypeValuesAreKept(): Unit = {
    val data = read(AtomData, rawStruct(stringField(9, "future kind")), "binary")
    assertTrue(data.isInstanceOf[AtomData.UnknownUnionField])
    assertRoundTrips(Atom, atom(AtomType.Quiz, data))

    val future = read(Atom, write(atom(AtomType.EnumUnknownAtomType(99), cta), "compact"), "compact")
    assertEquals(AtomType.EnumUnknownAtomType(99), future.atomType)
    assertEquals(AtomType.getOrUnknown(5), AtomType.Review)
  }
}
