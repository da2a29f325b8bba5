/*
 * Runs the same lookup checks over several enums: each item is found by value, by its upper-case
 * original name and by its lower-cased name. An unused number is refused by get and apply but kept
 * by getOrUnknown.
 */
package com.gu.contentatom.thrift

import com.gu.contentatom.thrift.atom.chart.{ChartType, RowType}
import com.gu.contentatom.thrift.atom.explainer.DisplayType
import com.gu.contentatom.thrift.atom.review.ReviewType
import com.twitter.scrooge.{ThriftEnum, ThriftEnumObject}
import org.junit.Assert._
import org.junit.Test

class EnumTest {
  /**
   * codec's type is a structural refinement, so Scala calls getOrUnknown and valueOf through it
   * reflectively. unknown must be a number that no item of the enum uses.
   */
  private def checkLookups[E <: ThriftEnum](
    codec: ThriftEnumObject[E] { def getOrUnknown(value: Int): E; def valueOf(name: String): Option[E] },
    item: E,
    unknown: Int
  ): Unit = {
    assertEquals(Some(item), codec.get(item.value))
    assertEquals(item, codec.apply(item.value))
    assertEquals(item, codec.getOrUnknown(item.value))
    assertEquals(Some(item), codec.valueOf(item.originalName))
    assertEquals(Some(item), codec.valueOf(item.name.toLowerCase))
    assertEquals(None, codec.valueOf("no such item"))
    assertEquals(None, codec.get(unknown))
    assertThrows(classOf[NoSuchElementException], () => codec.apply(unknown))
    val other = codec.getOrUnknown(unknown)
    assertEquals(unknown, other.value)
    assertFalse(codec.list.contains(other))
    assertTrue(other.name.startsWith("EnumUnknown"))
  }

  @Test def lookupsFindEachItemByValueAndNameAndWrapUnknownValues(): Unit = {
    checkLookups(EventType, EventType.Takedown, 2)
    // 12 is one past ChartType's last value, as the check on ChartType.list below confirms.
    checkLookups(ChartType, ChartType.Brokenbar100, 12)
    checkLookups(RowType, RowType.Date, 2)
    checkLookups(DisplayType, DisplayType.Carousel, 3)
    // Passing 0 as the unknown number means ReviewType must have no item with value 0.
    checkLookups(ReviewType, ReviewType.Film, 0)
    assertEquals(List(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11), ChartType.list.map(_.value))
    assertEquals(Some(ReviewType.Game), ReviewType.valueOf("GAME"))
  }
}
