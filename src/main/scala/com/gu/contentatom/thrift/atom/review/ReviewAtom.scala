/*
 * Defines the Thrift struct for a review, with the codec that reads and writes it, the trait that
 * holds its ten fields, two concrete classes and a builder. Decoding reads field headers until
 * STOP, dispatches on field id, checks that the five required fields were seen, and then builds
 * either an eager Immutable or, for a LazyTProtocol, a LazyImmutable that keeps string fields as
 * buffer offsets. Writing validates the required fields, emits each present field in id order and
 * appends any passthrough fields. Field ids the code does not know are kept as raw blobs, so they
 * survive a read followed by a write. setField, unsetField, copy and the builder each return a new
 * Immutable and never change the receiver.
 */
package com.gu.contentatom.thrift.atom.review

import com.gu.contentatom.thrift.Image
import com.gu.contententity.thrift.entity.film.Film
import com.gu.contententity.thrift.entity.game.Game
import com.gu.contententity.thrift.entity.restaurant.Restaurant
import com.twitter.scrooge.{
  LazyTProtocol, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField, ThriftStructFieldInfo, ThriftStructMetaData}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf
import com.twitter.scrooge.internal.TProtocols
import scala.collection.immutable
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}
import scala.runtime.ScalaRunTime

/**
 * Companion object that serves as the codec, the validator and the builder factory. Decoding,
 * validation and the metadata all depend on the TField constants and on fieldInfos keeping
 * field-id order.
 */
object ReviewAtom extends com.twitter.scrooge.ValidatingThriftStructCodec3[ReviewAtom] with com.twitter.scrooge.StructBuilderFactory[ReviewAtom] {
  import com.twitter.scrooge.validation.MissingRequiredField
  import com.twitter.scrooge.thrift_validation.ThriftValidationViolation

  val Struct = new TStruct("ReviewAtom")
  /**
   * reviewType is described as ENUM here for the metadata, while write uses the I32 header below
   * with the same id 1, because the enum goes on the wire as its i32 value.
   */
  val ReviewTypeField = new TField("reviewType", TType.ENUM, 1)
  val ReviewTypeFieldI32 = new TField("reviewType", TType.I32, 1)
  /**
   * Each Manifest gives the runtime type of a field to the metadata in fieldInfos and
   * structFields.
   */
  val ReviewTypeFieldManifest = implicitly[Manifest[ReviewType]]
  val ReviewerField = new TField("reviewer", TType.STRING, 2)
  val ReviewerFieldManifest = implicitly[Manifest[String]]
  val RatingField = new TField("rating", TType.STRUCT, 3)
  val RatingFieldManifest = implicitly[Manifest[Rating]]
  val ReviewSnippetField = new TField("reviewSnippet", TType.STRING, 4)
  val ReviewSnippetFieldManifest = implicitly[Manifest[String]]
  val EntityIdField = new TField("entityId", TType.STRING, 5)
  val EntityIdFieldManifest = implicitly[Manifest[String]]
  val RestaurantField = new TField("restaurant", TType.STRUCT, 6)
  val RestaurantFieldManifest = implicitly[Manifest[Restaurant]]
  val GameField = new TField("game", TType.STRUCT, 7)
  val GameFieldManifest = implicitly[Manifest[Game]]
  val FilmField = new TField("film", TType.STRUCT, 8)
  val FilmFieldManifest = implicitly[Manifest[Film]]
  val SourceArticleIdField = new TField("sourceArticleId", TType.STRING, 9)
  val SourceArticleIdFieldManifest = implicitly[Manifest[String]]
  /**
   * images is a LIST whose elements are Image structs; the element manifest is passed separately
   * in its fieldInfos entry.
   */
  val ImagesField = new TField("images", TType.LIST, 10)
  val ImagesFieldManifest = implicitly[Manifest[scala.collection.Seq[Image]]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List(
    new com.twitter.scrooge.ThriftStructFieldInfo(
      ReviewTypeField,
      false,
      true,
      ReviewTypeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map(),
      Map(),
      None,
      Option(ReviewType.unsafeEmpty)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      ReviewerField,
      false,
      true,
      ReviewerFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map(),
      Map(),
      None,
      Option("empty")
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      RatingField,
      false,
      true,
      RatingFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map(),
      Map(),
      None,
      Option(Rating.unsafeEmpty)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      ReviewSnippetField,
      false,
      true,
      ReviewSnippetFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map(),
      Map(),
      None,
      Option("empty")
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      EntityIdField,
      false,
      true,
      EntityIdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map(),
      Map(),
      None,
      Option("empty")
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      RestaurantField,
      true,
      false,
      RestaurantFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map(),
      Map(),
      None,
      Option(Restaurant.unsafeEmpty)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      GameField,
      true,
      false,
      GameFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map(),
      Map(),
      None,
      Option(Game.unsafeEmpty)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      FilmField,
      true,
      false,
      FilmFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map(),
      Map(),
      None,
      Option(Film.unsafeEmpty)
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      SourceArticleIdField,
      true,
      false,
      SourceArticleIdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map(),
      Map(),
      None,
      Option("empty")
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      ImagesField,
      true,
      false,
      ImagesFieldManifest,
      _root_.scala.None,
      Some(implicitly[Manifest[Image]]),
      Map(),
      Map(),
      None,
      Option(null)
    )
  )

  /**
   * Has no struct-level annotations; passed to metaData as an empty map.
   */
  val structAnnotations: Map[String, String] =
    Map()

  /**
   * The ClassTags follow field-id order, so builder position 0 is field 1 and position 9 is field
   * 10. The five optional fields are tagged as Option types, so values placed in those builder
   * positions must be Options.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] =
    IndexedSeq(
        classTag[ReviewType],
        classTag[String],
        classTag[Rating],
        classTag[String],
        classTag[String],
        classTag[Option[Restaurant]],
        classTag[Option[Game]],
        classTag[Option[Film]],
        classTag[Option[String]],
        classTag[Option[scala.collection.Seq[Image]]]
    )

  /**
   * Gives one accessor per field, in id order, for reflective access through metaData. Each
   * getValue casts to the caller's R without a check, so a wrong R fails only where the value is
   * used.
   */
  private[this] val structFields: Seq[ThriftStructField[ReviewAtom]] = Seq(
    new ThriftStructField[ReviewAtom](
      ReviewTypeField,
      Some(ReviewTypeFieldManifest),
      classOf[ReviewAtom]) {
        def getValue[R](struct: ReviewAtom): R = struct.reviewType.asInstanceOf[R]
    },
    new ThriftStructField[ReviewAtom](
      ReviewerField,
      Some(ReviewerFieldManifest),
      classOf[ReviewAtom]) {
        def getValue[R](struct: ReviewAtom): R = struct.reviewer.asInstanceOf[R]
    },
    new ThriftStructField[ReviewAtom](
      RatingField,
      Some(RatingFieldManifest),
      classOf[ReviewAtom]) {
        def getValue[R](struct: ReviewAtom): R = struct.rating.asInstanceOf[R]
    },
    new ThriftStructField[ReviewAtom](
      ReviewSnippetField,
      Some(ReviewSnippetFieldManifest),
      classOf[ReviewAtom]) {
        def getValue[R](struct: ReviewAtom): R = struct.reviewSnippet.asInstanceOf[R]
    },
    new ThriftStructField[ReviewAtom](
      EntityIdField,
      Some(EntityIdFieldManifest),
      classOf[ReviewAtom]) {
        def getValue[R](struct: ReviewAtom): R = struct.entityId.asInstanceOf[R]
    },
    new ThriftStructField[ReviewAtom](
      RestaurantField,
      Some(RestaurantFieldManifest),
      classOf[ReviewAtom]) {
        // Optional fields return their Option as it is, not the inner value.
        def getValue[R](struct: ReviewAtom): R = struct.restaurant.asInstanceOf[R]
    },
    new ThriftStructField[ReviewAtom](
      GameField,
      Some(GameFieldManifest),
      classOf[ReviewAtom]) {
        def getValue[R](struct: ReviewAtom): R = struct.game.asInstanceOf[R]
    },
    new ThriftStructField[ReviewAtom](
      FilmField,
      Some(FilmFieldManifest),
      classOf[ReviewAtom]) {
        def getValue[R](struct: ReviewAtom): R = struct.film.asInstanceOf[R]
    },
    new ThriftStructField[ReviewAtom](
      SourceArticleIdField,
      Some(SourceArticleIdFieldManifest),
      classOf[ReviewAtom]) {
        def getValue[R](struct: ReviewAtom): R = struct.sourceArticleId.asInstanceOf[R]
    },
    new ThriftStructField[ReviewAtom](
      ImagesField,
      Some(ImagesFieldManifest),
      classOf[ReviewAtom]) {
        def getValue[R](struct: ReviewAtom): R = struct.images.asInstanceOf[R]
    }
  )

  /**
   * Built on first use from the accessors, the field infos, no union or substruct entries (Nil)
   * and the empty struct annotations.
   */
  override lazy val metaData: ThriftStructMetaData[ReviewAtom] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: ReviewAtom) {
    // The checks run in field-id order and throw on the first null, so the message names only the
    // first missing required field. The optional fields hold Options and are not checked here.
    if (_item.reviewType == null) throw new TProtocolException("Required field reviewType cannot be null")
    if (_item.reviewer == null) throw new TProtocolException("Required field reviewer cannot be null")
    if (_item.rating == null) throw new TProtocolException("Required field rating cannot be null")
    if (_item.reviewSnippet == null) throw new TProtocolException("Required field reviewSnippet cannot be null")
    if (_item.entityId == null) throw new TProtocolException("Required field entityId cannot be null") 
  }

  /**
   * Collects issues instead of throwing. Entries 0 to 4 of fieldInfos are the five required
   * fields, whose first two flags are false and true, so a null required field adds a
   * MissingRequiredField. validateField still runs on that value afterwards.
   */
  override def validateNewInstance(item: ReviewAtom): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    // A ListBuffer keeps the issues in field-id order.
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    if (item.reviewType == null) {
      buf += new MissingRequiredField(fieldInfos(0))
    }
    buf ++= validateField(item.reviewType)
    if (item.reviewer == null) {
      buf += new MissingRequiredField(fieldInfos(1))
    }
    buf ++= validateField(item.reviewer)
    if (item.rating == null) {
      buf += new MissingRequiredField(fieldInfos(2))
    }
    buf ++= validateField(item.rating)
    if (item.reviewSnippet == null) {
      buf += new MissingRequiredField(fieldInfos(3))
    }
    buf ++= validateField(item.reviewSnippet)
    if (item.entityId == null) {
      buf += new MissingRequiredField(fieldInfos(4))
    }
    buf ++= validateField(item.entityId)
    // The optional fields only go through validateField; an absent Option never counts as missing.
    buf ++= validateField(item.restaurant)
    buf ++= validateField(item.game)
    buf ++= validateField(item.film)
    buf ++= validateField(item.sourceArticleId)
    buf ++= validateField(item.images)
    // Returns an empty List when every check passes.
    buf.toList
  }

  /**
   * Checks each field value against the annotations stored in its fieldInfos entry; every entry
   * here has an empty field-annotation map. Violations are gathered in a Set, so identical ones
   * collapse into one.
   */
  override def validateInstanceValue(item: ReviewAtom): Set[ThriftValidationViolation] = {
    val violations: scala.collection.mutable.Set[ThriftValidationViolation] = scala.collection.mutable.Set.empty
    violations ++= validateFieldValue("reviewType", item.reviewType, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("reviewer", item.reviewer, fieldInfos(1).fieldAnnotations, None)
    violations ++= validateFieldValue("rating", item.rating, fieldInfos(2).fieldAnnotations, None)
    violations ++= validateFieldValue("reviewSnippet", item.reviewSnippet, fieldInfos(3).fieldAnnotations, None)
    violations ++= validateFieldValue("entityId", item.entityId, fieldInfos(4).fieldAnnotations, None)
    violations ++= validateFieldValue("restaurant", item.restaurant, fieldInfos(5).fieldAnnotations, None)
    violations ++= validateFieldValue("game", item.game, fieldInfos(6).fieldAnnotations, None)
    violations ++= validateFieldValue("film", item.film, fieldInfos(7).fieldAnnotations, None)
    violations ++= validateFieldValue("sourceArticleId", item.sourceArticleId, fieldInfos(8).fieldAnnotations, None)
    violations ++= validateFieldValue("images", item.images, fieldInfos(9).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Returns a copy of original with passthrough fields removed, also from nested structs.
   */
  def withoutPassthroughFields(original: ReviewAtom): ReviewAtom =
    // Uses the ten-argument constructor, so the copy's own passthrough map is Map.empty. Nested
    // struct fields are stripped through their own codecs, and strings and the enum are carried
    // over as they are.
    new Immutable(
      reviewType =
        original.reviewType,
      reviewer =
        original.reviewer,
      rating =
        {
          // rating is required and not wrapped in an Option, so it is stripped directly.
          val field = original.rating
          Rating.withoutPassthroughFields(field)
        },
      reviewSnippet =
        original.reviewSnippet,
      entityId =
        original.entityId,
      restaurant =
        original.restaurant.map { field =>
          Restaurant.withoutPassthroughFields(field)
        },
      game =
        original.game.map { field =>
          Game.withoutPassthroughFields(field)
        },
      film =
        original.film.map { field =>
          Film.withoutPassthroughFields(field)
        },
      sourceArticleId =
        original.sourceArticleId,
      images =
        original.images.map { field =>
          // The outer map runs over the Option and the inner map runs over the Seq. None stays
          // None, and an empty Seq stays empty.
          field.map { field =>
            Image.withoutPassthroughFields(field)
          }
        }
    )

  /**
   * Required fields get non-null values and optional fields are None, so validate and write accept
   * this instance. The builder starts from it when no instance is given. It is lazy, so it is
   * built on first access.
   */
  lazy val unsafeEmpty: ReviewAtom =
    new Immutable(
      reviewType = ReviewType.unsafeEmpty,
      reviewer = "empty",
      rating = Rating.unsafeEmpty,
      reviewSnippet = "empty",
      entityId = "empty",
      restaurant = _root_.scala.None,
      game = _root_.scala.None,
      film = _root_.scala.None,
      sourceArticleId = _root_.scala.None,
      images = _root_.scala.None,
      _passthroughFields = TProtocols.NoPassthroughFields
    )

  /**
   * Returns a new ReviewAtom.Builder which may be used to efficiently construct a modified copy. 
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[ReviewAtom] = new ReviewAtomStructBuilder(None, fieldTypes)

  /**
   * Writing goes through the item's own write, which runs validate first. A LazyImmutable may
   * instead copy its raw bytes.
   */
  override def encode(_item: ReviewAtom, _oproto: TProtocol) { _item.write(_oproto) }

  /**
   * Only a LazyTProtocol takes the lazy path; any other protocol decodes every field eagerly.
   */
  override def decode(_iprot: TProtocol): ReviewAtom =
    if (_iprot.isInstanceOf[LazyTProtocol]) {
      decodeInternal(_iprot, true)
    } else {
      decodeInternal(_iprot, false)
    }

  /**
   * Forces eager decoding even when the protocol is lazy.
   */
  private[review] def eagerDecode(_iprot: TProtocol): ReviewAtom =
    decodeInternal(_iprot, false)

  // When decoding lazily, string fields are only skipped and their offsets kept for later decoding.
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): ReviewAtom = {
    // Each required field has a _got flag that is checked after STOP. String fields also have an
    // offset, where -1 means not seen. In lazy mode only the offset is set and the String local
    // stays null.
    var reviewType: ReviewType = null
    var _got_reviewType = false
    var reviewerOffset: Int = -1
    var reviewer: String = null
    var _got_reviewer = false
    var rating: Rating = null
    var _got_rating = false
    var reviewSnippetOffset: Int = -1
    var reviewSnippet: String = null
    var _got_reviewSnippet = false
    var entityIdOffset: Int = -1
    var entityId: String = null
    var _got_entityId = false
    var restaurant: Option[Restaurant] = None
    var game: Option[Game] = None
    var film: Option[Film] = None
    var sourceArticleIdOffset: Int = -1
    var sourceArticleId: Option[String] = None
    var images: Option[scala.collection.Seq[Image]] = None
    // Starts as null and is created by readPassthroughField only on the first unknown field, so a
    // struct with no unknown fields allocates no builder.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // The offset is taken before readStructBegin, so the span kept by LazyImmutable covers this
    // struct's whole encoding.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    do {
      // Each pass reads one field header, and a STOP header ends the loop.
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        // A field id that appears twice overwrites the earlier value. For example, two id-2 fields
        // reading "a" and then "b" leave reviewer as "b".
        _field.id match {
          case 1 => // reviewType
            // The wire type is checked before the value is read, so a field with the right id and
            // the wrong type raises an error instead of misreading bytes.
            TProtocols.validateEnumFieldType(_fieldType, "reviewType")
            // The i32 on the wire is mapped through ReviewType.getOrUnknown.
            reviewType = com.gu.contentatom.thrift.atom.review.ReviewType.getOrUnknown(_iprot.readI32())
            _got_reviewType = true
          case 2 => // reviewer
            TProtocols.validateFieldType(TType.STRING, _fieldType, "reviewer")
            // offsetSkipString records where the string starts and moves past it; LazyImmutable
            // decodes it only when it is first read.
            if (lazily)
              reviewerOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              reviewer = _iprot.readString()
            // The flag is set in both modes, so in lazy mode the required check passes even though
            // reviewer is still null.
            _got_reviewer = true
          case 3 => // rating
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "rating")
            // Nested structs are always decoded through their own codec, even in lazy mode; only
            // this struct's own strings are deferred.
            rating = Rating.decode(_iprot)
            _got_rating = true
          case 4 => // reviewSnippet
            TProtocols.validateFieldType(TType.STRING, _fieldType, "reviewSnippet")
            if (lazily)
              reviewSnippetOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              reviewSnippet = _iprot.readString()
            _got_reviewSnippet = true
          case 5 => // entityId
            TProtocols.validateFieldType(TType.STRING, _fieldType, "entityId")
            if (lazily)
              entityIdOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              entityId = _iprot.readString()
            _got_entityId = true
          case 6 => // restaurant
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "restaurant")
            // An optional struct is wrapped in Some only when its field is present, and otherwise
            // stays None.
            restaurant = Some(Restaurant.decode(_iprot))
          case 7 => // game
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "game")
            game = Some(Game.decode(_iprot))
          case 8 => // film
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "film")
            film = Some(Film.decode(_iprot))
          case 9 => // sourceArticleId
            TProtocols.validateFieldType(TType.STRING, _fieldType, "sourceArticleId")
            if (lazily)
              // In lazy mode the optional string also keeps only an offset, and LazyImmutable
              // turns -1 into None.
              sourceArticleIdOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            else
              sourceArticleId = Some(_iprot.readString())
          case 10 => // images
            TProtocols.validateFieldType(TType.LIST, _fieldType, "images")
            images = Some(readImagesValue(_iprot))
          case _ =>
            // Any other id is kept as a raw TFieldBlob under its id, so write can emit it again
            // unchanged.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    } while (!_done)
    _iprot.readStructEnd()

    // These checks run only after STOP, so fields may arrive in any order. The first missing one
    // in id order throws, even when later required fields are missing too.
    if (!_got_reviewType) TProtocols.throwMissingRequiredField("ReviewAtom", "reviewType")
    if (!_got_reviewer) TProtocols.throwMissingRequiredField("ReviewAtom", "reviewer")
    if (!_got_rating) TProtocols.throwMissingRequiredField("ReviewAtom", "rating")
    if (!_got_reviewSnippet) TProtocols.throwMissingRequiredField("ReviewAtom", "reviewSnippet")
    if (!_got_entityId) TProtocols.throwMissingRequiredField("ReviewAtom", "entityId")

    // A struct with no unknown fields gets the shared empty passthrough map.
    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    // The lazy result holds the protocol, its buffer and the span from the start offset to the
    // current offset, which it needs for string decoding and raw rewriting.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        reviewType,
        reviewerOffset,
        rating,
        reviewSnippetOffset,
        entityIdOffset,
        restaurant,
        game,
        film,
        sourceArticleIdOffset,
        images,
        _passthroughFieldsResult
      )
    } else {
      // The eager result holds all values already decoded, together with the passthrough map.
      new Immutable(
        reviewType,
        reviewer,
        rating,
        reviewSnippet,
        entityId,
        restaurant,
        game,
        film,
        sourceArticleId,
        images,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * The first five parameters are the required fields, and the optional ones default to None. The
   * passthrough map is empty. Nothing is checked here, so a null required field surfaces only at
   * validate or write.
   */
  def apply(
    reviewType: ReviewType,
    reviewer: String,
    rating: Rating,
    reviewSnippet: String,
    entityId: String,
    restaurant: Option[Restaurant] = None,
    game: Option[Game] = None,
    film: Option[Film] = None,
    sourceArticleId: Option[String] = None,
    images: Option[scala.collection.Seq[Image]] = None
  ): ReviewAtom =
    new Immutable(
      reviewType,
      reviewer,
      rating,
      reviewSnippet,
      entityId,
      restaurant,
      game,
      film,
      sourceArticleId,
      images
    )

  /**
   * Always returns Some, so pattern matching on ReviewAtom cannot fail on shape.
   */
  def unapply(_item: ReviewAtom): Option[scala.Tuple10[ReviewType, String, Rating, String, String, Option[Restaurant], Option[Game], Option[Film], Option[String], Option[scala.collection.Seq[Image]]]] = Some(_item.toTuple)


  /**
   * Decodes a Thrift list by calling Image.decode once per element. It is package-private so that
   * setField in the trait and decodeInternal share it.
   */
  private[review] def readImagesValue(_iprot: TProtocol): scala.collection.Seq[Image] = {
    TProtocols().readList(
      _iprot,
      (_iprot: TProtocol) => Image.decode(_iprot)
    )
  }

  /**
   * Writes a list header with STRUCT as the element type, then each Image through its own write.
   * It is used by both write and getFieldBlob.
   */
  private def writeImagesValue(_oprot: TProtocol, _value: scala.collection.Seq[Image]) {
    TProtocols().writeList(
      _oprot,
      _value,
      TType.STRUCT,
      (proto: TProtocol, elem: Image) => elem.write(proto)
    )
  }

  /**
   * Codec that delegates to the companion, so decoding through it can also return a LazyImmutable
   * whenever the protocol is lazy.
   */
  object Immutable extends ThriftStructCodec3[ReviewAtom] {
    override def encode(_item: ReviewAtom, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): ReviewAtom = ReviewAtom.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[ReviewAtom] = ReviewAtom.metaData
  }

  /**
   * The default read-only implementation of ReviewAtom.  You typically should not need to
   * directly reference this class; instead, use the ReviewAtom.apply method to construct
   * new instances.
   */
  class Immutable(
    val reviewType: ReviewType,
    val reviewer: String,
    val rating: Rating,
    val reviewSnippet: String,
    val entityId: String,
    val restaurant: Option[Restaurant],
    val game: Option[Game],
    val film: Option[Film],
    val sourceArticleId: Option[String],
    val images: Option[scala.collection.Seq[Image]],
    override val _passthroughFields: Map[Short, TFieldBlob])
  extends ReviewAtom {
    /**
     * Auxiliary constructor that supplies an empty passthrough map; apply and
     * withoutPassthroughFields rely on it.
     */
    def this(
      reviewType: ReviewType,
      reviewer: String,
      rating: Rating,
      reviewSnippet: String,
      entityId: String,
      restaurant: Option[Restaurant] = None,
      game: Option[Game] = None,
      film: Option[Film] = None,
      sourceArticleId: Option[String] = None,
      images: Option[scala.collection.Seq[Image]] = None
    ) = this(
      reviewType,
      reviewer,
      rating,
      reviewSnippet,
      entityId,
      restaurant,
      game,
      film,
      sourceArticleId,
      images,
      Map.empty
    )
  }

  /**
   * This implementation of ReviewAtom is optimized for lazy decoding.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      val reviewType: ReviewType,
      reviewerOffset: Int,
      val rating: Rating,
      reviewSnippetOffset: Int,
      entityIdOffset: Int,
      val restaurant: Option[Restaurant],
      val game: Option[Game],
      val film: Option[Film],
      sourceArticleIdOffset: Int,
      val images: Option[scala.collection.Seq[Image]],
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends ReviewAtom {

    /**
     * When the target is also a LazyTProtocol, the bytes read earlier are copied verbatim, so
     * validate and any field-by-field encoding are skipped. Any other protocol goes through the
     * trait's write, which reads the lazy strings.
     */
    override def write(_oprot: TProtocol) {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded from the buffer on first access and then cached. An offset of -1 means the field was
     * absent and gives null.
     */
    lazy val reviewer: String =
      if (reviewerOffset == -1)
        null
      else {
        _proto.decodeString(_buf, reviewerOffset)
      }
    lazy val reviewSnippet: String =
      if (reviewSnippetOffset == -1)
        null
      else {
        _proto.decodeString(_buf, reviewSnippetOffset)
      }
    lazy val entityId: String =
      if (entityIdOffset == -1)
        null
      else {
        _proto.decodeString(_buf, entityIdOffset)
      }
    /**
     * An absent optional string gives None instead of null.
     */
    lazy val sourceArticleId: Option[String] =
      if (sourceArticleIdOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, sourceArticleIdOffset))
      }

    /**
     * The hash is computed once and reused. The trait's hashCode walks every product element, so
     * the first call also decodes all the lazy strings.
     */
    override lazy val hashCode: Int = super.hashCode()
  }

}

/**
 * The ten fields are exposed as Product10 elements in field-id order; equals, hashCode and
 * toString all work on that product view.
 */
trait ReviewAtom
  extends ThriftStruct
  with Product10[ReviewType, String, Rating, String, String, Option[Restaurant], Option[Game], Option[Film], Option[String], Option[scala.collection.Seq[Image]]]
  with java.io.Serializable
  with com.twitter.scrooge.ValidatingThriftStruct[ReviewAtom]
{
  import ReviewAtom._

  def reviewType: ReviewType
  def reviewer: String
  def rating: Rating
  def reviewSnippet: String
  def entityId: String
  def restaurant: Option[Restaurant]
  def game: Option[Game]
  def film: Option[Film]
  def sourceArticleId: Option[String]
  def images: Option[scala.collection.Seq[Image]]

  /**
   * Defaults to empty; both concrete classes override it with the map they were built with.
   */
  def _passthroughFields: immutable.Map[Short, TFieldBlob] = immutable.Map.empty

  /**
   * The element order matches the field ids, and _equals compares by this order.
   */
  def _1 = reviewType
  def _2 = reviewer
  def _3 = rating
  def _4 = reviewSnippet
  def _5 = entityId
  def _6 = restaurant
  def _7 = game
  def _8 = film
  def _9 = sourceArticleId
  def _10 = images

  /**
   * Feeds unapply; in a LazyImmutable, building the tuple reads and decodes every lazy string.
   */
  def toTuple: scala.Tuple10[ReviewType, String, Rating, String, String, Option[Restaurant], Option[Game], Option[Film], Option[String], Option[scala.collection.Seq[Image]]] = {
    (
      reviewType,
      reviewer,
      rating,
      reviewSnippet,
      entityId,
      restaurant,
      game,
      film,
      sourceArticleId,
      images
    )
  }


  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // A passthrough blob with the requested id takes priority over the known field of that id.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // A new buffer is made on each call and grows beyond its initial 32 bytes as needed.
      val _buff = new TMemoryBuffer(32)
      // Only the value is written, with no field header; the matching TField goes into the blob
      // instead. A null required field or an absent optional gives None.
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            if (reviewType != null) {
              _oprot.writeI32(reviewType.value)
              Some(ReviewAtom.ReviewTypeField)
            } else {
              None
            }
          case 2 =>
            if (reviewer != null) {
              _oprot.writeString(reviewer)
              Some(ReviewAtom.ReviewerField)
            } else {
              None
            }
          case 3 =>
            if (rating != null) {
              rating.write(_oprot)
              Some(ReviewAtom.RatingField)
            } else {
              None
            }
          case 4 =>
            if (reviewSnippet != null) {
              _oprot.writeString(reviewSnippet)
              Some(ReviewAtom.ReviewSnippetField)
            } else {
              None
            }
          case 5 =>
            if (entityId != null) {
              _oprot.writeString(entityId)
              Some(ReviewAtom.EntityIdField)
            } else {
              None
            }
          case 6 =>
            if (restaurant.isDefined) {
              restaurant.get.write(_oprot)
              Some(ReviewAtom.RestaurantField)
            } else {
              None
            }
          case 7 =>
            if (game.isDefined) {
              game.get.write(_oprot)
              Some(ReviewAtom.GameField)
            } else {
              None
            }
          case 8 =>
            if (film.isDefined) {
              film.get.write(_oprot)
              Some(ReviewAtom.FilmField)
            } else {
              None
            }
          case 9 =>
            if (sourceArticleId.isDefined) {
              _oprot.writeString(sourceArticleId.get)
              Some(ReviewAtom.SourceArticleIdField)
            } else {
              None
            }
          case 10 =>
            if (images.isDefined) {
              ReviewAtom.writeImagesValue(_oprot, images.get)
              Some(ReviewAtom.ImagesField)
            } else {
              None
            }
          // An id that is neither known nor in the passthrough map gives None.
          case _ => None
        }
      if (_fieldOpt.isDefined) {
        // The buffer's array is wrapped as an owned Buf rather than copied.
        Some(TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray())))
      } else {
        None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob()` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable.Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ }}).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): ReviewAtom = {
    // Starts from the current values, replaces the one whose id matches the blob and returns a new
    // Immutable, leaving this instance unchanged. Reading these values from a LazyImmutable
    // decodes its lazy strings.
    var reviewType: ReviewType = this.reviewType
    var reviewer: String = this.reviewer
    var rating: Rating = this.rating
    var reviewSnippet: String = this.reviewSnippet
    var entityId: String = this.entityId
    var restaurant: Option[Restaurant] = this.restaurant
    var game: Option[Game] = this.game
    var film: Option[Film] = this.film
    var sourceArticleId: Option[String] = this.sourceArticleId
    var images: Option[scala.collection.Seq[Image]] = this.images
    var _passthroughFields = this._passthroughFields
    // The blob is decoded with the protocol returned by _blob.read. Unlike decodeInternal, no
    // wire-type check is made before reading.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        reviewType = com.gu.contentatom.thrift.atom.review.ReviewType.getOrUnknown(_iprot.readI32())
      case 2 =>
        reviewer = _iprot.readString()
      case 3 =>
        rating = Rating.decode(_iprot)
      case 4 =>
        reviewSnippet = _iprot.readString()
      case 5 =>
        entityId = _iprot.readString()
      case 6 =>
        restaurant = Some(Restaurant.decode(_iprot))
      case 7 =>
        game = Some(Game.decode(_iprot))
      case 8 =>
        film = Some(Film.decode(_iprot))
      case 9 =>
        sourceArticleId = Some(_iprot.readString())
      case 10 =>
        images = Some(ReviewAtom.readImagesValue(_iprot))
      // An unknown id adds the blob to the passthrough map, replacing any blob already stored
      // under that id. The map is immutable, so only the local var changes.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    // Always returns an Immutable, even when the receiver is a LazyImmutable.
    new Immutable(
      reviewType,
      reviewer,
      rating,
      reviewSnippet,
      entityId,
      restaurant,
      game,
      film,
      sourceArticleId,
      images,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is set to null.  The field is also removed from the passthroughFields map,
   * if present.
   */
  def unsetField(_fieldId: Short): ReviewAtom = {
    // Required fields become null and optional fields become None. For example, unsetField(3)
    // leaves rating null, so a later write throws "Required field rating cannot be null".
    var reviewType: ReviewType = this.reviewType
    var reviewer: String = this.reviewer
    var rating: Rating = this.rating
    var reviewSnippet: String = this.reviewSnippet
    var entityId: String = this.entityId
    var restaurant: Option[Restaurant] = this.restaurant
    var game: Option[Game] = this.game
    var film: Option[Film] = this.film
    var sourceArticleId: Option[String] = this.sourceArticleId
    var images: Option[scala.collection.Seq[Image]] = this.images

    _fieldId match {
      case 1 =>
        reviewType = null
      case 2 =>
        reviewer = null
      case 3 =>
        rating = null
      case 4 =>
        reviewSnippet = null
      case 5 =>
        entityId = null
      case 6 =>
        restaurant = None
      case 7 =>
        game = None
      case 8 =>
        film = None
      case 9 =>
        sourceArticleId = None
      case 10 =>
        images = None
      // An unknown id changes no known field; only its passthrough entry is dropped below.
      case _ =>
    }
    // The passthrough entry for the id is removed in every case, including ids that are known.
    new Immutable(
      reviewType,
      reviewer,
      rating,
      reviewSnippet,
      entityId,
      restaurant,
      game,
      film,
      sourceArticleId,
      images,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Each of these shortcuts passes the fixed id of its field to unsetField.
   */
  def unsetReviewType: ReviewAtom = unsetField(1)

  def unsetReviewer: ReviewAtom = unsetField(2)

  def unsetRating: ReviewAtom = unsetField(3)

  def unsetReviewSnippet: ReviewAtom = unsetField(4)

  def unsetEntityId: ReviewAtom = unsetField(5)

  def unsetRestaurant: ReviewAtom = unsetField(6)

  def unsetGame: ReviewAtom = unsetField(7)

  def unsetFilm: ReviewAtom = unsetField(8)

  def unsetSourceArticleId: ReviewAtom = unsetField(9)

  def unsetImages: ReviewAtom = unsetField(10)


  /**
   * validate runs before writeStructBegin, so a null required field throws before anything is
   * written. Optional fields are written only when defined.
   */
  override def write(_oprot: TProtocol) {
    ReviewAtom.validate(this)
    _oprot.writeStructBegin(Struct)
    if (reviewType != null) {
      // The enum goes out under the I32 header as its numeric value, which matches how
      // decodeInternal and setField read it back with readI32.
      _oprot.writeFieldBegin(ReviewTypeFieldI32)
      _oprot.writeI32(reviewType.value)
      _oprot.writeFieldEnd()
    }
    if (reviewer != null) {
      _oprot.writeFieldBegin(ReviewerField)
      _oprot.writeString(reviewer)
      _oprot.writeFieldEnd()
    }
    if (rating != null) {
      _oprot.writeFieldBegin(RatingField)
      rating.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (reviewSnippet != null) {
      _oprot.writeFieldBegin(ReviewSnippetField)
      _oprot.writeString(reviewSnippet)
      _oprot.writeFieldEnd()
    }
    if (entityId != null) {
      _oprot.writeFieldBegin(EntityIdField)
      _oprot.writeString(entityId)
      _oprot.writeFieldEnd()
    }
    if (restaurant.isDefined) {
      _oprot.writeFieldBegin(RestaurantField)
      restaurant.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (game.isDefined) {
      _oprot.writeFieldBegin(GameField)
      game.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (film.isDefined) {
      _oprot.writeFieldBegin(FilmField)
      film.get.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (sourceArticleId.isDefined) {
      _oprot.writeFieldBegin(SourceArticleIdField)
      _oprot.writeString(sourceArticleId.get)
      _oprot.writeFieldEnd()
    }
    if (images.isDefined) {
      _oprot.writeFieldBegin(ImagesField)
      ReviewAtom.writeImagesValue(_oprot, images.get)
      _oprot.writeFieldEnd()
    }
    // Appends the stored passthrough blobs and closes the struct, since no field stop or struct
    // end is written above.
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Every parameter defaults to the current value, including the passthrough map, and the result
   * is always an Immutable.
   */
  def copy(
    reviewType: ReviewType = this.reviewType,
    reviewer: String = this.reviewer,
    rating: Rating = this.rating,
    reviewSnippet: String = this.reviewSnippet,
    entityId: String = this.entityId,
    restaurant: Option[Restaurant] = this.restaurant,
    game: Option[Game] = this.game,
    film: Option[Film] = this.film,
    sourceArticleId: Option[String] = this.sourceArticleId,
    images: Option[scala.collection.Seq[Image]] = this.images,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): ReviewAtom =
    new Immutable(
      reviewType,
      reviewer,
      rating,
      reviewSnippet,
      entityId,
      restaurant,
      game,
      film,
      sourceArticleId,
      images,
      _passthroughFields
    )

  /**
   * Any ReviewAtom qualifies, so an Immutable and a LazyImmutable holding the same values compare
   * equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[ReviewAtom]

  /**
   * Compares the ten product elements in order and then the passthrough maps, so two instances
   * that differ only in unknown fields are not equal.
   */
  private[this] def _equals(other: ReviewAtom): Boolean =
        this.productArity == other.productArity &&
    productIterator.sameElements(other.productIterator) &&
    _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
    _equals(other.asInstanceOf[ReviewAtom])

  /**
   * The hash covers only the product elements, not the passthrough map; instances that are equal
   * therefore still share a hash.
   */
  override def hashCode(): Int = ScalaRunTime._hashCode(this)

  /**
   * Prints productPrefix followed by the ten elements in field-id order.
   */
  override def toString(): String = ScalaRunTime._toString(this)

  override def productPrefix: String = "ReviewAtom"

  /**
   * Links each instance back to the companion for encoding, decoding and validation.
   */
  def _codec: com.twitter.scrooge.ValidatingThriftStructCodec3[ReviewAtom] = ReviewAtom

  /**
   * Seeds the builder with this instance, so positions left unset keep the current values and the
   * passthrough map.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[ReviewAtom] = new ReviewAtomStructBuilder(Some(this), ReviewAtom.fieldTypes)
}

/**
 * Builds a ReviewAtom from the values set in fieldArray, indexed by the positions of fieldTypes,
 * on top of a base instance.
 */
private[review] class ReviewAtomStructBuilder(instance: Option[ReviewAtom], fieldTypes: IndexedSeq[ClassTag[_]])
  extends com.twitter.scrooge.StructBuilder[ReviewAtom](fieldTypes) {

  import ReviewAtom._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: ReviewAtom = instance.getOrElse(unsafeEmpty)

  /**
   * A null at a position reads as not set and falls back to the base value, so the builder cannot
   * set a field to null. The cast to A is unchecked.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Builder position n maps to field id n + 1. The passthrough map always comes from the base
   * instance, and the result is always an Immutable.
   */
  def build(): ReviewAtom =
    new Immutable(
      fieldOr(0, _struct.reviewType),
      fieldOr(1, _struct.reviewer),
      fieldOr(2, _struct.rating),
      fieldOr(3, _struct.reviewSnippet),
      fieldOr(4, _struct.entityId),
      fieldOr(5, _struct.restaurant),
      fieldOr(6, _struct.game),
      fieldOr(7, _struct.film),
      fieldOr(8, _struct.sourceArticleId),
      fieldOr(9, _struct.images),
      _struct._passthroughFields
    )
}
