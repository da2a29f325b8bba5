/*
 * Models a record with three required Tag fields, book, bookSection and publication, and moves it
 * to and from Thrift protocols. The companion object decodes by reading fields by id until STOP,
 * keeping unknown ids as passthrough blobs, and returns Immutable, or LazyImmutable when the input
 * is a LazyTProtocol. The trait writes fields 1 to 3 and then any passthrough blobs, after first
 * checking that no field is null. It also offers per-field blob access, setField/unsetField copies
 * and product-based equality. NewspaperStructBuilder assembles an instance from positional values
 * and falls back to a template for any position left unset.
 */
package com.gu.contentatom.thrift

import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol, StructBuilder, StructBuilderFactory, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField,
  ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}


object Newspaper extends ValidatingThriftStructCodec3[Newspaper] with StructBuilderFactory[Newspaper] with Serializable {
  /**
   * Ids 1 to 3 and the STRUCT wire type here must match the cases in decodeInternal, getFieldBlob,
   * setField and unsetField.
   */
  val Struct = new TStruct("Newspaper")
  val BookField = new TField("book", TType.STRUCT, 1)
  val BookFieldManifest = manifest[Tag]
  val BookSectionField = new TField("bookSection", TType.STRUCT, 2)
  val BookSectionFieldManifest = manifest[Tag]
  val PublicationField = new TField("publication", TType.STRUCT, 3)
  val PublicationFieldManifest = manifest[Tag]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      BookField,
      false,
      true,
      BookFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Tag.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      BookSectionField,
      false,
      true,
      BookSectionFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Tag.unsafeEmpty)
    ),
    new ThriftStructFieldInfo(
      PublicationField,
      false,
      true,
      PublicationFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map.empty[String, String],
      immutable.Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(Tag.unsafeEmpty)
    )
  )

  /**
   * Always empty, and handed to metaData as the struct-level annotations.
   */
  val structAnnotations: immutable.Map[String, String] =
    immutable.Map.empty[String, String]

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Newspaper) {
    // Checks run in id order and stop at the first null field, so a struct with both book and
    // publication null reports only book.
    if (_item.book eq null) throw new TProtocolException("Required field book cannot be null")
    if (_item.bookSection eq null) throw new TProtocolException("Required field bookSection cannot be null")
    if (_item.publication eq null) throw new TProtocolException("Required field publication cannot be null")
  }

  /**
   * Collects problems instead of throwing; each null check indexes fieldInfos by declaration
   * order, 0 for book through 2 for publication.
   */
  def validateNewInstance(item: Newspaper): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    import com.twitter.scrooge.validation.MissingRequiredField
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    if (item.book eq null) buf += MissingRequiredField(fieldInfos(0))
    buf ++= validateField(item.book)
    if (item.bookSection eq null) buf += MissingRequiredField(fieldInfos(1))
    buf ++= validateField(item.bookSection)
    if (item.publication eq null) buf += MissingRequiredField(fieldInfos(2))
    buf ++= validateField(item.publication)
    buf.toList
  }

  /**
   * Annotations come from fieldInfos, which are all empty maps; the result is a Set, so identical
   * violations from different fields collapse.
   */
  def validateInstanceValue(item: Newspaper): Set[com.twitter.scrooge.thrift_validation.ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[com.twitter.scrooge.thrift_validation.ThriftValidationViolation]
    violations ++= validateFieldValue("book", item.book, fieldInfos(0).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("bookSection", item.bookSection, fieldInfos(1).fieldAnnotations, _root_.scala.None)
    violations ++= validateFieldValue("publication", item.publication, fieldInfos(2).fieldAnnotations, _root_.scala.None)
    violations.toSet
  }

  /**
   * Strips passthrough data from each nested Tag, and the three-argument constructor leaves this
   * struct's own passthrough map empty too.
   */
  def withoutPassthroughFields(original: Newspaper): Newspaper =
    new Immutable(
      book =
        {
          val field = original.book
          Tag.withoutPassthroughFields(field)
        },
      bookSection =
        {
          val field = original.bookSection
          Tag.withoutPassthroughFields(field)
        },
      publication =
        {
          val field = original.publication
          Tag.withoutPassthroughFields(field)
        }
    )

  /**
   * Each field holds Tag.unsafeEmpty, so the result passes the null checks in validate. The
   * builder uses it as its template when it has no instance.
   */
  lazy val unsafeEmpty: Newspaper = {
    val book: Tag = Tag.unsafeEmpty
    val bookSection: Tag = Tag.unsafeEmpty
    val publication: Tag = Tag.unsafeEmpty

    new Immutable(
      book,
      bookSection,
      publication,
      TProtocols.NoPassthroughFields
    )
  }

  /**
   * The default read-only implementation of Newspaper.  You typically should not need to
   * directly reference this class; instead, use the Newspaper.apply method to construct
   * new instances.
   */
  class Immutable(
      val book: Tag,
      val bookSection: Tag,
      val publication: Tag,
      override val _passthroughFields: immutable.Map[Short, TFieldBlob])
    extends Newspaper {
    /**
     * Sets the passthrough map to empty; apply and withoutPassthroughFields construct through
     * this.
     */
    def this(
      book: Tag,
      bookSection: Tag,
      publication: Tag
    ) = this(
      book,
      bookSection,
      publication,
      Map.empty
    )
  }

  /**
   * Keeps the bytes it was decoded from, so that writing to a LazyTProtocol
   * copies them instead of encoding the fields again.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      val book: Tag,
      val bookSection: Tag,
      val publication: Tag,
      override val _passthroughFields: immutable.Map[Short, TFieldBlob])
    extends Newspaper {

    /**
     * For a LazyTProtocol the original bytes are copied in one call: a struct decoded between
     * offsets 10 and 58 writes 48 raw bytes. Any other protocol falls back to the trait's
     * field-by-field write.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Computed once on first use, since all fields are vals.
     */
    override lazy val hashCode: Int = super.hashCode
  }

  /**
   * Prefer to use this Immutable implementation of the ThriftStructCodec3 trait when 
   * the returned codec will be assigned to a ThriftStructCodec3 instance
   * to preserve the laziness of a potentially lazy decode.
   */
  object Immutable extends ThriftStructCodec3[Newspaper] with Serializable {
    override def encode(_item: Newspaper, _oproto: TProtocol) { _item.write(_oproto) }
    /**
     * Delegates to the companion, so a LazyTProtocol input still yields a LazyImmutable.
     */
    override def decode(_iprot: TProtocol): Newspaper = Newspaper.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[Newspaper] = Newspaper.metaData
  }

  /**
   * Builds with no passthrough fields and does not check the arguments for null.
   */
  def apply(
    book: Tag,
    bookSection: Tag,
    publication: Tag
  ): Newspaper =
    new Immutable(
      book,
      bookSection,
      publication
    )

  /**
   * Always matches; pattern matching uses toTuple's field order.
   */
  def unapply(_item: Newspaper): _root_.scala.Option[(Tag, Tag, Tag)] = _root_.scala.Some(_item.toTuple)

  override def encode(_item: Newspaper, _oproto: TProtocol) { _item.write(_oproto) }

  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): Newspaper = {

    // Each field starts null with a separate flag, so a missing field is detected by its flag, not
    // by its value.
    var book: Tag = null
    var _got_book = false
    var bookSection: Tag = null
    var _got_bookSection = false
    var publication: Tag = null
    var _got_publication = false
    // Stays null until an unknown field id appears; readPassthroughField receives it and returns
    // the builder to keep.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable.Map[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin, so the saved byte range starts where this struct begins in the
    // buffer.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    do {
      // Reads one field header per pass; a STOP type ends the loop, and all other headers are
      // consumed with readFieldEnd.
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // book
            // Checks that the wire type is STRUCT before Tag.decode reads from the stream. A
            // repeated id simply overwrites the earlier value.
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "book")
            book = Tag.decode(_iprot)
            _got_book = true
          }
          case 2 => { // bookSection
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "bookSection")
            bookSection = Tag.decode(_iprot)
            _got_bookSection = true
          }
          case 3 => { // publication
            TProtocols.validateFieldType(TType.STRUCT, _fieldType, "publication")
            publication = Tag.decode(_iprot)
            _got_publication = true
          }
          // Unknown ids are kept with their encoded value, so write can emit them again.
          case _ => {
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
          }
        }
        _iprot.readFieldEnd()
      }
    } while (!_done)
    _iprot.readStructEnd()

    // Presence is checked only after the whole struct has been read, and the first absent field in
    // id order is the one reported.
    if (!_got_book) TProtocols.throwMissingRequiredField("Newspaper", "book")
    if (!_got_bookSection) TProtocols.throwMissingRequiredField("Newspaper", "bookSection")
    if (!_got_publication) TProtocols.throwMissingRequiredField("Newspaper", "publication")

    // A null builder means no unknown field was seen, and the shared empty map is used instead.
    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()

    // The end offset is read after readStructEnd, so the range [start, end) covers the entire
    // encoded struct for the raw copy in LazyImmutable.write.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        book,
        bookSection,
        publication,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        book,
        bookSection,
        publication,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * The protocol's runtime type alone decides between lazy and eager decoding.
   */
  override def decode(_iprot: TProtocol): Newspaper =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }

  /**
   * Always returns a plain Immutable, even when given a LazyTProtocol.
   */
  private[thrift] def eagerDecode(_iprot: TProtocol): Newspaper =
    decodeInternal(_iprot, false)

  /**
   * Passes None, so the builder fills any unset position from unsafeEmpty.
   */
  def newBuilder(): StructBuilder[Newspaper] =
    new NewspaperStructBuilder(None,fieldTypes)

  /**
   * Positions 0 to 2 must line up with the fieldOr positions in NewspaperStructBuilder.build.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[Tag],
    classTag[Tag],
    classTag[Tag]
  )

  private[this] val structFields: Seq[ThriftStructField[Newspaper]] =
    Seq[ThriftStructField[Newspaper]](
      new ThriftStructField[Newspaper](
        BookField,
        _root_.scala.Some(BookFieldManifest),
        classOf[Newspaper]
      ) {
        // The cast to R is unchecked; the caller chooses R to match the field's manifest.
        override def getValue[R](struct: Newspaper): R = struct.book.asInstanceOf[R]
      },
      new ThriftStructField[Newspaper](
        BookSectionField,
        _root_.scala.Some(BookSectionFieldManifest),
        classOf[Newspaper]
      ) {
        override def getValue[R](struct: Newspaper): R = struct.bookSection.asInstanceOf[R]
      },
      new ThriftStructField[Newspaper](
        PublicationField,
        _root_.scala.Some(PublicationFieldManifest),
        classOf[Newspaper]
      ) {
        override def getValue[R](struct: Newspaper): R = struct.publication.asInstanceOf[R]
      }
    )

  /**
   * Combines the codec, field accessors, field infos and annotations; the Immutable codec object
   * reuses this value.
   */
  override lazy val metaData: ThriftStructMetaData[Newspaper] =
      ThriftStructMetaData(
        this,
        structFields,
        fieldInfos,
        Nil,
        structAnnotations)
}

/**
 * Prefer to use the Newspaper.Immutable or Newspaper.LazyImmutable
 * implementations over this trait directly.
 */
trait Newspaper
  extends ThriftStruct
  with Product3[Tag, Tag, Tag]
  with ValidatingThriftStruct[Newspaper]
  with java.io.Serializable
{
  import Newspaper._

  /**
   * Implemented as vals by both Immutable and LazyImmutable.
   */
  def book: Tag
  def bookSection: Tag
  def publication: Tag

  /**
   * Empty by default; both implementations override it with the map given at construction.
   */
  def _passthroughFields: immutable.Map[Short, TFieldBlob] = immutable.Map.empty[Short, TFieldBlob]
  /**
   * The Product3 members feed productIterator, which drives equality, hashCode and toString.
   */
  def _1 = book
  def _2 = bookSection
  def _3 = publication

  /**
   * Same order as _1 to _3 and as the field ids.
   */
  def toTuple: (Tag, Tag, Tag) = (
    book,
    bookSection,
    publication
  )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and not null, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // The passthrough map is looked up first, so an entry stored under ids 1 to 3 there wins over
    // the field's own value.
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // Starts at 32 bytes. Only the Tag's struct encoding is written; the field id and type
      // travel in the TField of the blob.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        _fieldId match {
          case 1 =>
            if (book ne null) {
              book.write(_oprot)
              _root_.scala.Some(Newspaper.BookField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (bookSection ne null) {
              bookSection.write(_oprot)
              _root_.scala.Some(Newspaper.BookSectionField)
            } else {
              _root_.scala.None
            }
          case 3 =>
            if (publication ne null) {
              publication.write(_oprot)
              _root_.scala.Some(Newspaper.PublicationField)
            } else {
              _root_.scala.None
            }
          // Unknown ids, or known ids whose field is null, give None.
          case _ => _root_.scala.None
        }
      if (_fieldOpt.isDefined) {
        _root_.scala.Some(TFieldBlob(_fieldOpt.get, Buf.ByteArray.Owned(_buff.getArray())))
      } else {
        _root_.scala.None
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable.Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is known, the blob is decoded and the resulting decoded value is set normally.
   * If the field is unknown, then the blob is retained in its encoded form and
   * will be included in the binary encoding of this struct during a write.
   * Such "passthrough" fields enable the thrift IDL used by a given application
   * to-be evolved independently of an upstream service which merely passes along
   * these fields.
   */
  def setField(_blob: TFieldBlob): Newspaper = {
    // Starts from this struct's current values, so only the blob's field changes; the original
    // object is left as it is.
    var book: Tag = this.book
    var bookSection: Tag = this.bookSection
    var publication: Tag = this.publication
    var _passthroughFields = this._passthroughFields
    // The blob supplies a protocol over its own bytes, and Tag.decode reads the known fields from
    // it.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        book = Tag.decode(_iprot)
      case 2 =>
        bookSection = Tag.decode(_iprot)
      case 3 =>
        publication = Tag.decode(_iprot)
      // An unknown id adds or replaces that entry; a known id leaves the passthrough map
      // unchanged.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      book,
      bookSection,
      publication,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.
   * Otherwise, if the field is known, it is reverted to its default value;
   * if the field is unknown, it is removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): Newspaper = {
    // A known id becomes null, not a default value, and validate then rejects that copy on write.
    var book: Tag = this.book
    var bookSection: Tag = this.bookSection
    var publication: Tag = this.publication

    _fieldId match {
      case 1 =>
        book = null
      case 2 =>
        bookSection = null
      case 3 =>
        publication = null
      // An unknown id changes no field, but the passthrough entry under that id is still removed
      // below.
      case _ =>
    }
    // Removing the id from the passthrough map applies to known ids as well, so an entry stored
    // under 1 to 3 is also dropped.
    new Immutable(
      book,
      bookSection,
      publication,
      _passthroughFields - _fieldId
    )
  }

  /**
   * The three unset helpers each return a copy with one required field null, which write will
   * refuse.
   */
  def unsetBook: Newspaper = unsetField(1)

  def unsetBookSection: Newspaper = unsetField(2)

  def unsetPublication: Newspaper = unsetField(3)


  /**
   * Validation comes first, so a null field throws before any byte is written, and the null checks
   * below always pass. Fields go out in id order, and the passthrough map is handed to
   * finishWritingStruct to close the struct.
   */
  override def write(_oprot: TProtocol) {
    Newspaper.validate(this)
    _oprot.writeStructBegin(Struct)
    if (book ne null) {
      _oprot.writeFieldBegin(BookField)
      book.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (bookSection ne null) {
      _oprot.writeFieldBegin(BookSectionField)
      bookSection.write(_oprot)
      _oprot.writeFieldEnd()
    }
    if (publication ne null) {
      _oprot.writeFieldBegin(PublicationField)
      publication.write(_oprot)
      _oprot.writeFieldEnd()
    }
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Omitted arguments keep the current values, including the passthrough map.
   */
  def copy(
    book: Tag = this.book,
    bookSection: Tag = this.bookSection,
    publication: Tag = this.publication,
    _passthroughFields: immutable.Map[Short, TFieldBlob] = this._passthroughFields
  ): Newspaper =
    new Immutable(
      book,
      bookSection,
      publication,
      _passthroughFields
    )

  /**
   * Any Newspaper qualifies, so an Immutable and a LazyImmutable with the same fields and
   * passthrough map compare equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[Newspaper]

  private[this] def _equals(other: Newspaper): Boolean = {
      // Compares the three fields element by element, then the passthrough maps.
      this.productArity == other.productArity &&
      this.productIterator.sameElements(other.productIterator) &&
      this._passthroughFields == other._passthroughFields
  }

  override def equals(other: Any): Boolean = canEqual(other) && _equals(other.asInstanceOf[Newspaper])

  /**
   * Hashes only the product elements, so structs that differ only in passthrough fields share a
   * hash but are not equal.
   */
  override def hashCode(): Int = {
    scala.runtime.ScalaRunTime._hashCode(this)
  }

  /**
   * Renders the prefix and the three fields, e.g. Newspaper(bookTag,sectionTag,pubTag).
   */
  override def toString(): String = scala.runtime.ScalaRunTime._toString(this)


  override def productPrefix: String = "Newspaper"

  def _codec: ValidatingThriftStructCodec3[Newspaper] = Newspaper

  /**
   * Uses this struct as the builder's template, so unset positions and the passthrough map come
   * from it.
   */
  def newBuilder(): StructBuilder[Newspaper] = new NewspaperStructBuilder(Some(this),Newspaper.fieldTypes)

}

private[thrift] class NewspaperStructBuilder(instance: Option[Newspaper], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[Newspaper](fieldTypes) {

  import Newspaper._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: Newspaper = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot in fieldArray counts as unset, so the builder can never set a field to null.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Takes each position from fieldArray when it is set, otherwise from the template, and always
   * keeps the template's passthrough map.
   */
  def build(): Newspaper =
    new Immutable(
      fieldOr(0, _struct.book),
      fieldOr(1, _struct.bookSection),
      fieldOr(2, _struct.publication),
      _struct._passthroughFields
    )
}
