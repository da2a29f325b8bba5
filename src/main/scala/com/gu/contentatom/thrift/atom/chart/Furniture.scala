/*
 * Encodes and decodes a Thrift struct with two required strings (ids 1 and 2) and one optional
 * string (id 3), and offers immutable ways to change one. decodeInternal reads a TProtocol into
 * one of two forms. With a LazyTProtocol it records byte offsets and returns a LazyImmutable,
 * which decodes strings when first read; with any other protocol it reads the values into an
 * Immutable. Field ids it does not know are kept as passthrough blobs keyed by id, and write emits
 * them after the known fields, so they survive a decode and re-encode. setField, unsetField, copy
 * and the builders each return a new Immutable and leave the receiver unchanged.
 */
package com.gu.contentatom.thrift.atom.chart

import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol,
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField, ThriftStructFieldInfo, ThriftStructMetaData,
  StructBuilder, StructBuilderFactory, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import com.twitter.scrooge.internal.TProtocols
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.mutable.Builder
import scala.reflect.ClassTag


object Furniture extends ValidatingThriftStructCodec3[Furniture] with StructBuilderFactory[Furniture] with Serializable {
  val Struct = new TStruct("Furniture")
  /**
   * Ids 1 to 3 here must match the id cases in decodeInternal, getFieldBlob, setField and
   * unsetField, and positions 0 to 2 of fieldInfos, fieldTypes and structFields follow the same
   * order.
   */
  val HeadlineField = new TField("headline", TType.STRING, 1)
  val HeadlineFieldManifest = implicitly[Manifest[String]]
  val SourceField = new TField("source", TType.STRING, 2)
  val SourceFieldManifest = implicitly[Manifest[String]]
  val StandfirstField = new TField("standfirst", TType.STRING, 3)
  val StandfirstFieldManifest = implicitly[Manifest[String]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      HeadlineField,
      false,
      true,
      HeadlineFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map[String, String](),
      Map[String, String](),
      None,
      Option("empty")
    ),
    new ThriftStructFieldInfo(
      SourceField,
      false,
      true,
      SourceFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map[String, String](),
      Map[String, String](),
      None,
      Option("empty")
    ),
    new ThriftStructFieldInfo(
      StandfirstField,
      true,
      false,
      StandfirstFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map[String, String](),
      Map[String, String](),
      None,
      Option("empty")
    )
  )

  /**
   * This Struct's annotations.
   */
  val structAnnotations: Map[String, String] =
    Map[String, String](
    )

  /**
   * FurnitureStructBuilder reads positions 0 to 2 of this sequence. standfirst is registered as
   * Option, so its builder slot must hold an Option[String], not a bare String.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = {
    IndexedSeq(
      /* headline */ ClassTag( classOf[String] ),
      /* source */ ClassTag( classOf[String] ),
      /* standfirst */ ClassTag( classOf[Option[_]] )
    )
  }

  /**
   * Each getValue casts the field to whatever R the caller asks for, unchecked, so asking for the
   * wrong type fails only where the value is later used.
   */
  private[this] val structFields: Seq[ThriftStructField[Furniture]] = Seq(
    new ThriftStructField[Furniture](
      HeadlineField,
      _root_.scala.Some(HeadlineFieldManifest),
      classOf[Furniture]) {
        def getValue[R](struct: Furniture): R = struct.headline.asInstanceOf[R]
    },
    new ThriftStructField[Furniture](
      SourceField,
      _root_.scala.Some(SourceFieldManifest),
      classOf[Furniture]) {
        def getValue[R](struct: Furniture): R = struct.source.asInstanceOf[R]
    },
    new ThriftStructField[Furniture](
      StandfirstField,
      _root_.scala.Some(StandfirstFieldManifest),
      classOf[Furniture]) {
        def getValue[R](struct: Furniture): R = struct.standfirst.asInstanceOf[R]
    }
  )

  /**
   * Generic accessor for the fields of an object.
   */
  override lazy val metaData: ThriftStructMetaData[Furniture] =
    // Lazy, so it is built only after structFields and fieldInfos already exist.
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Checks only that the two required strings are not null; standfirst is not checked. The trait's
   * write calls this first, so a struct built with a null headline or source throws
   * TProtocolException when it is encoded, not when it is constructed.
   */
  def validate(_item: Furniture): Unit = {
    if (_item.headline == null) throw new TProtocolException("Required field headline cannot be null")
    if (_item.source == null) throw new TProtocolException("Required field source cannot be null")
  }

  /**
   * Collects issues instead of throwing. A null headline adds MissingRequiredField for
   * fieldInfos(0), and every field also goes through validateField; the result is an ordered list,
   * empty when nothing was found.
   */
  override def validateNewInstance(item: Furniture): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    import com.twitter.scrooge.validation.MissingRequiredField

    val buf = new scala.collection.mutable.ListBuffer[com.twitter.scrooge.validation.Issue]
    if (item.headline == null) buf += MissingRequiredField(fieldInfos(0))
    buf ++= validateField(item.headline)

    if (item.source == null) buf += MissingRequiredField(fieldInfos(1))
    buf ++= validateField(item.source)

    buf ++= validateField(item.standfirst)

    buf.toList
  }

  import com.twitter.scrooge.thrift_validation.ThriftValidationViolation

  /**
   * Results are gathered in a set, so duplicate violations collapse into one and their order is
   * not kept.
   */
  override def validateInstanceValue(item: Furniture): Set[ThriftValidationViolation] = {
    val violations = scala.collection.mutable.Set.empty[ThriftValidationViolation]

    violations ++= validateFieldValue("headline", item.headline, fieldInfos(0).fieldAnnotations, None)

    violations ++= validateFieldValue("source", item.source, fieldInfos(1).fieldAnnotations, None)

    violations ++= validateFieldValue("standfirst", item.standfirst, fieldInfos(2).fieldAnnotations, None)

    violations.toSet
  }

  /**
   * Returns a new copy of the provided `original` without passthrough fields.
   */
  def withoutPassthroughFields(original: Furniture): Furniture =
    // The three-argument constructor sets the passthrough map to empty. The field values are
    // reused as they are, since Strings and Options are immutable.
    new Immutable(
      headline =
        {
          val field = original.headline
          field
        },
      source =
        {
          val field = original.source
          field
        },
      standfirst =
        {
          val field = original.standfirst
          field
        }
    )

  /**
   * Fills both required fields with the literal "empty", the same value fieldInfos lists for them.
   * A builder with no instance falls back to these values for positions it did not set.
   */
  lazy val unsafeEmpty: Furniture = {
    val headline: String = "empty"
    val source: String = "empty"
    val standfirst: Option[String] = None

    new Immutable(
      headline,
      source,
      standfirst,
      TProtocols.NoPassthroughFields
    )
  }

  /**
   * No instance is given, so build() takes every unset position from unsafeEmpty.
   */
  def newBuilder(): StructBuilder[Furniture] = new FurnitureStructBuilder(None, fieldTypes)

  /**
   * All checks happen inside the item's write, so what gets validated depends on which
   * implementation the item is.
   */
  override def encode(_item: Furniture, _oproto: TProtocol): Unit = { _item.write(_oproto) }

  /**
   * Lazy decoding is chosen only when the protocol is a LazyTProtocol; any other protocol is
   * decoded eagerly.
   */
  override def decode(_iprot: TProtocol): Furniture = {
    _iprot match {
      case i: LazyTProtocol => decodeInternal(i, true)
      case i => decodeInternal(i, false)
    }
  }

  /**
   * Forces eager decoding even on a LazyTProtocol, so the result is a plain Immutable whose
   * strings are already read.
   */
  private[chart] def eagerDecode(_iprot: TProtocol): Furniture = decodeInternal(_iprot, false)

  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): Furniture = {
    // An offset of -1 means the field was not seen. LazyImmutable maps -1 to null for the required
    // strings and to None for standfirst.
    var headlineOffset: Int = -1
    var headline: String = null
    var _got_headline = false
    var sourceOffset: Int = -1
    var source: String = null
    var _got_source = false
    var standfirstOffset: Int = -1
    var standfirst: Option[String] = None
    // Stays null until the first unknown field, so a struct without unknown fields allocates no
    // builder and gets NoPassthroughFields.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin, so that together with the end offset taken after readStructEnd
    // the range covers the whole encoded struct.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    // Fields may arrive in any order until STOP. If an id repeats, the later value overwrites the
    // earlier one.
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { /* headline */
            // The wire type is compared with STRING before any bytes are consumed as a string.
            TProtocols.validateFieldType(TType.STRING, _fieldType, "headline")
            if (lazily) {
              val _iprot_ = _iprot.asInstanceOf[LazyTProtocol]
              // Records where the string starts and moves past it without building a String;
              // LazyImmutable decodes it from this offset later.
              headlineOffset = _iprot_.offsetSkipString
            }
            else {
              headline = _iprot.readString()
            }
            // Set on both paths, so the required-field check below works whether or not the value
            // was materialized.
            _got_headline = true
          }
          case 2 => { /* source */
            TProtocols.validateFieldType(TType.STRING, _fieldType, "source")
            if (lazily) {
              val _iprot_ = _iprot.asInstanceOf[LazyTProtocol]
              sourceOffset = _iprot_.offsetSkipString
            }
            else {
              source = _iprot.readString()
            }
            _got_source = true
          }
          case 3 => { /* standfirst */
            TProtocols.validateFieldType(TType.STRING, _fieldType, "standfirst")
            if (lazily) {
              val _iprot_ = _iprot.asInstanceOf[LazyTProtocol]
              standfirstOffset = _iprot_.offsetSkipString
            }
            else {
              // Any present standfirst becomes Some; it has no _got flag because a missing
              // optional field is not an error.
              standfirst = Some(_iprot.readString())
            }
          }
          // The raw field is stored whole under its id so that write can emit it again unchanged.
          case _ => _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Checked only after the whole struct has been consumed, so a missing headline or source
    // throws even though its bytes have already been read.
    if (!_got_headline) TProtocols.throwMissingRequiredField("Furniture", "headline")
    if (!_got_source) TProtocols.throwMissingRequiredField("Furniture", "source")

    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()
    // LazyImmutable keeps the protocol, its backing array and the offsets; _lazyProt.offset is now
    // the position just after the struct.
    if (lazily) {
      val _lazyProt = _iprot.asInstanceOf[LazyTProtocol]
      new LazyImmutable(
        _lazyProt,
        _lazyProt.buffer,
        _start_offset,
        _lazyProt.offset,
        headlineOffset,
        sourceOffset,
        standfirstOffset,
        _passthroughFieldsResult
      )
    } else {
      new Immutable(
        headline,
        source,
        standfirst,
        _passthroughFieldsResult
      )
    }
  }

  /**
   * Passthrough fields start empty and nothing is validated here. For example, Furniture("h", "s")
   * has standfirst None, and Furniture(null, "s") is accepted until write throws.
   */
  def apply(
    headline: String,
    source: String,
    standfirst: Option[String] = None
  ): Furniture =
    new Immutable(
      headline,
      source,
      standfirst
    )

  /**
   * Always Some, so a pattern such as Furniture(h, s, st) matches every instance.
   */
  def unapply(_item: Furniture): Option[(String, String, Option[String])] = Some(_item.toTuple)

  /**
   * decode goes through Furniture.decode, so its result can be a LazyImmutable, not only an
   * Immutable.
   */
  object Immutable extends ThriftStructCodec3[Furniture] with Serializable {
    override def encode(_item: Furniture, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): Furniture = Furniture.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[Furniture] = Furniture.metaData
  }

  /**
   * The default read-only implementation of Furniture.  You typically should not need to
   * directly reference this class; instead, use the Furniture.apply method to construct
   * new instances.
   */
  class Immutable(
      val headline: String,
      val source: String,
      val standfirst: Option[String],
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends Furniture {
    /**
     * Leaves passthrough fields empty, matching what apply produces.
     */
    def this(
      headline: String,
      source: String,
      standfirst: Option[String] = None
    ) = this(
      headline,
      source,
      standfirst,
      Map.empty
    )
  }

  /**
   * This is another Immutable, this however keeps strings as lazy values that are lazily decoded from the backing
   * array byte on read.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      headlineOffset: Int,
      sourceOffset: Int,
      standfirstOffset: Int,
      override val _passthroughFields: Map[Short, TFieldBlob])
    extends Furniture {
    /**
     * On a LazyTProtocol it copies the original bytes, including passthrough fields, as they were
     * received, and write and validate are not run. Any other protocol re-encodes the struct field
     * by field through the trait's write.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded from the backing array once, on first access. An offset of -1 yields null.
     */
    lazy val headline: String =
      if (headlineOffset == -1)
        null.asInstanceOf[String]
      else {
        _proto.decodeString(_buf, headlineOffset)      }
    lazy val source: String =
      if (sourceOffset == -1)
        null.asInstanceOf[String]
      else {
        _proto.decodeString(_buf, sourceOffset)      }
    /**
     * An offset of -1 means the optional field was absent, giving None.
     */
    lazy val standfirst: Option[String] =
      if (standfirstOffset == -1)
        None
      else {
        Some(_proto.decodeString(_buf, standfirstOffset))      }

    /**
     * super.hashCode reads every product element, which forces all three lazy strings, so the
     * result is cached to do that only once per instance.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * Prefer the companion object's `apply` for construction if you don't need to
 * specify passthrough fields.
 */
trait Furniture
  extends ThriftStruct
  with scala.Product3[String, String, Option[String]]
  with ValidatingThriftStruct[Furniture]
  with java.io.Serializable
{
  import Furniture._

  /**
   * Immutable supplies these as plain vals; LazyImmutable supplies them as lazy vals decoded on
   * demand.
   */
  def headline: String
  def source: String
  def standfirst: Option[String]

  /**
   * Both implementations override this with the map they were given.
   */
  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty

  /**
   * These feed productIterator, which equality, hashCode and toString are built from.
   */
  def _1 = headline
  def _2 = source
  def _3 = standfirst

  def toTuple: (String, String, Option[String]) = (
    headline,
    source,
    standfirst
  )

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] = {
    // Lazy, so no buffer or protocol is created when the id is found in the passthrough map, is
    // unknown, or names an unset field.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A passthrough entry under an id takes precedence over a known field with the same id.
    _passthroughFields.get(_fieldId) orElse {
      val _fieldOpt: Option[TField] =
        _fieldId match {
          case 1 =>
            if (headline ne null) {
              _oprot.writeString(headline)
              Some(Furniture.HeadlineField)
            } else {
              None
            }
          case 2 =>
            if (source ne null) {
              _oprot.writeString(source)
              Some(Furniture.SourceField)
            } else {
              None
            }
          case 3 =>
            if (standfirst.isDefined) {
              _oprot.writeString(standfirst.get)
              Some(Furniture.StandfirstField)
            } else {
              None
            }
          case _ => None
        }
      // The blob carries only the compact-encoded value, with no field header; the TField travels
      // beside it in TFieldBlob.
      _fieldOpt.map(TFieldBlob(_, Buf.ByteArray.Owned(_buff.getArray)))
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id).map(id -> _) }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, then the blob will be stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): Furniture = {
    // Copies the current values before replacing one. On a LazyImmutable receiver this forces all
    // three strings to be decoded, and the result is always an Immutable.
    var headline: String = this.headline
    var source: String = this.source
    var standfirst: Option[String] = this.standfirst
    var _passthroughFields = this._passthroughFields
    // The blob is read back with the same compact encoding that getFieldBlob writes.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        headline = _iprot.readString()
      case 2 =>
        source = _iprot.readString()
      case 3 =>
        standfirst = Some(_iprot.readString())
      // An unknown id is added to the passthrough map, replacing any blob already stored under
      // that id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      headline,
      source,
      standfirst,
      _passthroughFields
    )
  }

  /**
   * If the specified field is optional, it is set to None.  Otherwise, if the field is
   * known, it is reverted to its default value; if the field is unknown, it is removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): Furniture = {
    // Required fields become null, so the result fails validate on write until they are set again.
    // For example, unsetHeadline.write(p) throws TProtocolException.
    var headline: String = this.headline
    var source: String = this.source
    var standfirst: Option[String] = this.standfirst

    _fieldId match {
      case 1 =>
        headline = null
      case 2 =>
        source = null
      case 3 =>
        standfirst = None
      case _ =>
    }
    // The id is removed from the passthrough map for every case, which changes the map only when a
    // blob is stored under it.
    new Immutable(
      headline,
      source,
      standfirst,
      _passthroughFields - _fieldId
    )
  }

  def unsetHeadline: Furniture = unsetField(1)

  def unsetSource: Furniture = unsetField(2)

  def unsetStandfirst: Furniture = unsetField(3)

  /**
   * validate runs before anything is written, so a null required field throws before any bytes
   * reach the protocol. Fields go out in id order 1, 2, 3, and the passthrough fields are written
   * afterward.
   */
  override def write(_oprot: TProtocol): Unit = {
    Furniture.validate(this)
    _oprot.writeStructBegin(Struct)
    if (headline ne null) {
      _oprot.writeFieldBegin(HeadlineField)
      _oprot.writeString(headline)
      _oprot.writeFieldEnd()
    }
    if (source ne null) {
      _oprot.writeFieldBegin(SourceField)
      _oprot.writeString(source)
      _oprot.writeFieldEnd()
    }
    if (standfirst.isDefined) {
      _oprot.writeFieldBegin(StandfirstField)
      _oprot.writeString(standfirst.get)
      _oprot.writeFieldEnd()
    }
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Every default reads from this. So copy() on a LazyImmutable forces its strings and returns an
   * Immutable with the same passthrough map.
   */
  def copy(
    headline: String = this.headline,
    source: String = this.source,
    standfirst: Option[String] = this.standfirst,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): Furniture =
    new Immutable(
      headline,
      source,
      standfirst,
      _passthroughFields
    )

  /**
   * Accepts any Furniture, so an Immutable and a LazyImmutable holding the same values compare
   * equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[Furniture]

  /**
   * Compares the three fields in order and then the passthrough maps. For example, ("h", "s",
   * None) with an empty map is not equal to the same fields carrying an unknown blob under id 9.
   */
  private[this] def _equals(other: Furniture): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) && _equals(other.asInstanceOf[Furniture])

  /**
   * Hashes the product elements only, so passthrough fields never affect the hash; equal structs
   * still share a hash.
   */
  override def hashCode(): Int = scala.runtime.ScalaRunTime._hashCode(this)

  /**
   * Prints in the form Furniture(h,s,None), using productPrefix.
   */
  override def toString(): String = scala.runtime.ScalaRunTime._toString(this)

  override def productPrefix: String = "Furniture"

  def _codec: ValidatingThriftStructCodec3[Furniture] = Furniture

  /**
   * Positions left unset in the builder keep this instance's values, and the passthrough fields
   * are carried over.
   */
  def newBuilder(): StructBuilder[Furniture] = new FurnitureStructBuilder(Some(this), fieldTypes)
}

private[chart] class FurnitureStructBuilder(instance: Option[Furniture], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[Furniture](fieldTypes) {

  import Furniture._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: Furniture = instance.getOrElse(unsafeEmpty)

  /**
   * A null slot counts as unset, so a field cannot be set to null through the builder. For
   * example, a builder from newBuilder() with only position 0 set to "h" builds headline "h" and
   * source "empty".
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * Always builds a new Immutable, never a LazyImmutable.
   */
  def build(): Furniture =
    new Immutable(
      fieldOr(0, _struct.headline),
      fieldOr(1, _struct.source),
      fieldOr(2, _struct.standfirst),
      _struct._passthroughFields
    )
}
