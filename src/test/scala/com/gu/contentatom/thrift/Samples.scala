/*
 * Builds the shared test data: one ContentAtomEvent per atom kind, all sharing the same Atom
 * shell, plus a Taxonomy and a NotificationProviders. roots gathers these top-level structs, and
 * structs walks them to keep one instance of each struct class; the loop-over-everything tests in
 * other files iterate that list. Several samples are read from raw bytes with
 * Wire.withUnknownFields so that they carry fields their struct does not declare. structClass and
 * call let tests reach a struct's trait and its generated methods by reflection.
 */
package com.gu.contentatom.thrift

import com.gu.contentatom.thrift.Wire._
import com.twitter.scrooge.{ThriftStruct, ThriftUnion, ValidatingThriftStruct}
import com.gu.contentatom.thrift.atom.audio.AudioAtom
import com.gu.contentatom.thrift.atom.chart._
import com.gu.contentatom.thrift.atom.commonsdivision.{CommonsDivision, Mp, Votes}
import com.gu.contentatom.thrift.atom.cta.CTAAtom
import com.gu.contentatom.thrift.atom.emailsignup.EmailSignUpAtom
import com.gu.contentatom.thrift.atom.explainer.{DisplayType, ExplainerAtom}
import com.gu.contentatom.thrift.atom.guide.{GuideAtom, GuideItem}
import com.gu.contentatom.thrift.atom.interactive.InteractiveAtom
import com.gu.contentatom.thrift.atom.media.MediaAtom
import com.gu.contentatom.thrift.atom.profile.{ProfileAtom, ProfileItem}
import com.gu.contentatom.thrift.atom.qanda.{QAndAAtom, QAndAItem}
import com.gu.contentatom.thrift.atom.quiz.QuizAtom
import com.gu.contentatom.thrift.atom.review.{Rating, ReviewAtom, ReviewType}
import com.gu.contentatom.thrift.atom.timeline.{TimelineAtom, TimelineItem}
import com.gu.contententity.thrift.Entity
import com.gu.contententity.thrift.entity.film.Film
import com.gu.contententity.thrift.entity.game.Game
import com.gu.contententity.thrift.entity.restaurant.Restaurant

/**
 * Test data: one atom event for each atom kind, with every field set.
 */
object Samples {
  /**
   * The first asset sets all ten ImageAsset fields, while master sets only the required file, so
   * the image covers both present and absent optional fields.
   */
  val image: Image = Image(
    assets = Seq(ImageAsset(Some("image/jpeg"), "small.jpg", Some(ImageAssetDimensions(100, 200)), Some(1234L),
      Some("2:1"), Some("credit"), Some("copyright"), Some("source"), Some("photographer"), Some("ref"))),
    master = Some(ImageAsset(file = "master.jpg")), mediaId = "media-1", source = Some("agency"))
  /**
   * Entity declares no fields, so reading it from bytes is the only way to give it content: two
   * passthrough fields.
   */
  val entity: Entity = withUnknownFields(Entity)
  val tag: Tag = Tag(7L, Some("keyword"), Some("internal"), Some("external"), Some("slug"),
    Some(withUnknownFields(Section)), Some("path/to/tag"))

  val quiz: AtomData = AtomData.Quiz(withUnknownFields(QuizAtom))
  val media: AtomData = AtomData.Media(withUnknownFields(MediaAtom))
  val explainer: AtomData = AtomData.Explainer(
    ExplainerAtom("title", "<p>body</p>", DisplayType.Expandable, Some(Seq("tag-1", "tag-2"))))
  val cta: AtomData = AtomData.Cta(CTAAtom("https://example.com", Some("bg.jpg"), Some("Go"), Some("label"), Some("code")))
  val interactive: AtomData = AtomData.Interactive(
    InteractiveAtom("type", "title", "css", "html", Some("main.js"), Some("{}"), Some("https://example.com/p")))
  /**
   * All three entity structs are set regardless of the review type, so each one's unknown fields
   * are carried through a ReviewAtom.
   */
  val review: AtomData = AtomData.Review(ReviewAtom(ReviewType.Restaurant, "critic", Rating(5, 4, 0), "snippet", "entity-1",
    Some(withUnknownFields(Restaurant)), Some(withUnknownFields(Game)), Some(withUnknownFields(Film)),
    Some("article-1"), Some(Seq(image))))
  val qanda: AtomData = AtomData.Qanda(QAndAAtom(Some("Q&A"), Some(image), QAndAItem(Some("question"), "answer")))
  /**
   * The second GuideItem sets only body, leaving its optional title and entities absent.
   */
  val guide: AtomData = AtomData.Guide(GuideAtom(Some("Guide"), Some(image),
    Seq(GuideItem(Some("item"), "body", Some(Seq(entity))), GuideItem(body = "second"))))
  val profile: AtomData = AtomData.Profile(ProfileAtom(Some("Profile"), Some(image),
    Seq(ProfileItem(Some("item"), "body")), Some(entity)))
  val timeline: AtomData = AtomData.Timeline(TimelineAtom(Some("Timeline"),
    Seq(TimelineItem("event", 1000L, Some("body"), Some(Seq(entity)), Some("yyyy"), Some(2000L))), Some("description")))
  val commonsDivision: AtomData = AtomData.CommonsDivision(CommonsDivision("division-1", Some("description"), 1500L,
    Votes(Seq(Mp("Ann", "Party A")), Seq(Mp("Bob", "Party B"), Mp("Cy", "Party C")))))
  /**
   * The data rows differ in length, and the second Axis sets only range, so its other field takes
   * its default.
   */
  val chart: AtomData = AtomData.Chart(ChartAtom(ChartType.Line, Furniture("headline", "source", Some("standfirst")),
    TabularData(RowType.Date, Seq("x", "y"), Seq("1", "2"), Seq(Seq(1.5, 2.5), Seq(3.5))),
    Seq(SeriesColour(0, "#ff0000")), DisplaySettings(false, true, Some(true), Some(false)),
    Some(Seq(1)), Some(Seq(0, 2)), Some(Axis(Seq(0.0, 10.0), Range(0.0, 10.0))), Some(Axis(range = Range(-1.0, 1.0)))))
  val audio: AtomData = AtomData.Audio(withUnknownFields(AudioAtom))
  val emailsignup: AtomData = AtomData.Emailsignup(EmailSignUpAtom("list", "title", Some("description")))

  /** Each kind's data with the AtomType that names it. */
  val kinds: Seq[(AtomType, AtomData)] = Seq(
    AtomType.Quiz -> quiz, AtomType.Media -> media, AtomType.Explainer -> explainer, AtomType.Cta -> cta,
    AtomType.Interactive -> interactive, AtomType.Review -> review, AtomType.Qanda -> qanda, AtomType.Guide -> guide,
    AtomType.Profile -> profile, AtomType.Timeline -> timeline, AtomType.CommonsDivision -> commonsDivision,
    AtomType.Chart -> chart, AtomType.Audio -> audio, AtomType.Emailsignup -> emailsignup)

  val changeDetails: ContentChangeDetails = {
    // Each change gets a user whose email depends on the date, so the records differ;
    // ChangeRecord(3L) has no user at all.
    def change(date: Long) = ChangeRecord(date, Some(User(s"user$date@example.com", Some("First"), Some("Last"))))
    ContentChangeDetails(Some(change(1L)), Some(change(2L)), Some(ChangeRecord(3L)), 4L, Some(change(5L)),
      Some(change(6L)), Some(change(7L)), Some(change(8L)))
  }

  /**
   * Every sample atom shares this id, labels, html, change details, flags, title and desks; only
   * the type and the data vary, and nothing checks that they match.
   */
  def atom(atomType: AtomType, data: AtomData): Atom =
    Atom("atom-1", atomType, Seq("label"), "<div>atom</div>", data, changeDetails,
      Some(Flags(Some(true), Some(false), None)), Some("title"), Seq("desk"))

  def event(atomType: AtomType, data: AtomData): ContentAtomEvent =
    ContentAtomEvent(atom(atomType, data), EventType.Update, 123456789L)

  /**
   * The reused tag carries a Section with unknown fields, while Tag(2L), Tag(3L) and Tag(4L) set
   * only the id.
   */
  val taxonomy: Taxonomy = Taxonomy(Some(Seq(TagUsage(tag, isLead = true))), Some(Seq(tag)), Some(Tag(2L)),
    Some(Newspaper(tag, Tag(3L), Tag(4L))), Some(Seq(Reference("ref-1", "keyword"))))
  val providers: NotificationProviders = NotificationProviders(Some(EmailProvider(listId = "list-1")))

  /**
   * A struct that can be validated and also walked by position as a Product, which is what every
   * loop over the samples needs.
   */
  type Struct = ValidatingThriftStruct[ThriftStruct] with Product

  /** The samples' top-level structs: an event of each atom kind, a taxonomy and the providers. */
  lazy val roots: Seq[Struct] =
    (kinds.map { case (atomType, data) => event(atomType, data) } :+ taxonomy :+ providers).map(_.asInstanceOf[Struct])

  /**
   * Depth-first: a struct is listed before the structs inside it, and a union is not listed
   * itself, only what it holds; this order decides which instance distinctBy keeps.
   */
  private def structsIn(value: Any): Seq[Struct] = value match {
    case union: ThriftUnion with Product => union.productIterator.toSeq.flatMap(structsIn)
    // Fieldless structs such as Entity match here too; they have no product elements, so the walk
    // stops at them.
    case struct: ValidatingThriftStruct[_] with Product =>
      struct.asInstanceOf[Struct] +: struct.productIterator.toSeq.flatMap(structsIn)
    // An Option is unwrapped, and None contributes nothing.
    case option: Option[_] => option.toSeq.flatMap(structsIn)
    case items: Iterable[_] => items.toSeq.flatMap(structsIn)
    case _ => Nil
  }

  /** One sample of each struct type, first as met; unions left out. */
  lazy val structs: Seq[Struct] =
    // The first instance met of each class is kept: Image appears in the review, Q&A, guide and
    // profile samples, and the one inside the review wins because review comes first in kinds.
    roots.flatMap(structsIn).distinctBy(struct => structClass(struct))

  /** The struct's own type: the trait that Immutable and LazyImmutable extend. */
  def structClass(struct: ThriftStruct): Class[ThriftStruct] =
    // A runtime class name such as ImageAsset$Immutable is cut at the first '$', giving
    // ImageAsset.
    Class.forName(struct.getClass.getName.takeWhile(_ != '$')).asInstanceOf[Class[ThriftStruct]]

  /** Calls a method that every struct has but that no shared type declares, such as unsetField. */
  def call[T](target: AnyRef, name: String, args: AnyRef*): T =
    // The first public method with this name and this many parameters is called; overloads of
    // equal arity are not told apart. .get throws NoSuchElementException when none matches.
    // Arguments travel as AnyRef, so callers box primitives, for example with
    // java.lang.Short.valueOf.
    target.getClass.getMethods.find(method => method.getName == name && method.getParameterCount == args.size)
      .get.invoke(target, args: _*).asInstanceOf[T]
}
