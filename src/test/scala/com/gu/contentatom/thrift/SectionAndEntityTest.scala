/*
 * Nests a Section, Entity, Restaurant, Game or Film read with two unknown fields in each struct
 * that holds one. It checks that each holder round-trips over every protocol with those fields
 * intact, and that the holder's withoutPassthroughFields replaces the nested value with its type's
 * unsafeEmpty.
 */
package com.gu.contentatom.thrift

import com.gu.contentatom.thrift.Wire._
import com.gu.contentatom.thrift.atom.guide.GuideItem
import com.gu.contentatom.thrift.atom.profile.ProfileAtom
import com.gu.contentatom.thrift.atom.review.{Rating, ReviewAtom, ReviewType}
import com.gu.contentatom.thrift.atom.timeline.TimelineItem
import com.gu.contententity.thrift.Entity
import com.gu.contententity.thrift.entity.film.Film
import com.gu.contententity.thrift.entity.game.Game
import com.gu.contententity.thrift.entity.restaurant.Restaurant
import org.junit.Assert._
import org.junit.Test

class SectionAndEntityTest {
  private val section = withUnknownFields(Section)
  private val entity = withUnknownFields(Entity)

  @Test def holdersWriteBackWhatASenderWroteInSectionsAndEntities(): Unit = {
    val taxonomy = Taxonomy(contributors = Some(Seq(Tag(1L, section = Some(section)))))
    // The section is read from bytes holding only ids 90 and 91, and it keeps both as passthrough
    // fields.
    assertEquals(2, section._passthroughFields.size)
    assertRoundTrips(Taxonomy, taxonomy)
    // Passthrough fields are not product elements, so they do not show in toString, and the
    // section prints as an empty Section().
    assertEquals("Tag(1,None,None,None,None,Some(Section()),None)", Tag(1L, section = Some(section)).toString)
    // Stripping reaches through the list and the Option into the tag's section.
    assertEquals(Taxonomy(contributors = Some(Seq(Tag(1L, section = Some(Section.unsafeEmpty))))),
      Taxonomy.withoutPassthroughFields(taxonomy))

    val review = ReviewAtom(ReviewType.Film, "critic", Rating(5, 4, 1), "snippet", "entity-1",
      restaurant = Some(withUnknownFields(Restaurant)), game = Some(withUnknownFields(Game)),
      film = Some(withUnknownFields(Film)))
    assertRoundTrips(ReviewAtom, review)
    // Each of the three entity fields is replaced independently by its own type's unsafeEmpty.
    assertEquals(review.copy(restaurant = Some(Restaurant.unsafeEmpty), game = Some(Game.unsafeEmpty),
      film = Some(Film.unsafeEmpty)), ReviewAtom.withoutPassthroughFields(review))

    // The same entity appears twice, and each copy must be written back and stripped in its list
    // position.
    val guideItem = GuideItem(body = "body", entities = Some(Seq(entity, entity)))
    assertRoundTrips(GuideItem, guideItem)
    assertEquals(guideItem.copy(entities = Some(Seq(Entity.unsafeEmpty, Entity.unsafeEmpty))),
      GuideItem.withoutPassthroughFields(guideItem))

    val timelineItem = TimelineItem("title", 1L, entities = Some(Seq(entity)))
    assertRoundTrips(TimelineItem, timelineItem)
    assertEquals(timelineItem.copy(entities = Some(Seq(Entity.unsafeEmpty))),
      TimelineItem.withoutPassthroughFields(timelineItem))

    val profile = ProfileAtom(entity = Some(entity))
    assertRoundTrips(ProfileAtom, profile)
    // Only the entity is set, so the stripped profile differs from the original in that field
    // alone.
    assertEquals(ProfileAtom(entity = Some(Entity.unsafeEmpty)), ProfileAtom.withoutPassthroughFields(profile))
  }
}
