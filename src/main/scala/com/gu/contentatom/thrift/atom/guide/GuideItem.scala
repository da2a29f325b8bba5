/*
 * Defines the Thrift struct GuideItem: an optional title (id 1), a required body string (id 2) and
 * an optional list of Entity structs (id 3), with its codec, validation and builder. Decoding
 * reads fields until STOP and keeps unknown ids as passthrough blobs. With a LazyTProtocol it
 * records only the string offsets of title and body and returns a LazyImmutable that decodes them
 * on first access. Writing goes through the trait's write, which checks that body is non-null
 * before emitting the fields. Changes never alter an instance; copy, setField, unsetField and the
 * builder each return a new Immutable.
 */
package com.gu.contentatom.thrift.atom.guide

import com.gu.contentatom.thrift.atom.guide
import com.gu.contententity.thrift.Entity
import com.twitter.io.Buf
import com.twitter.scrooge.internal.TProtocols
import com.twitter.scrooge.thrift_validation.ThriftValidationViolation
import com.twitter.scrooge.validation._
import com.twitter.scrooge.{
  LazyTProtocol, StructBuilder, StructBuilderFactory, TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructField,
  ThriftStructFieldInfo, ThriftStructMetaData, ValidatingThriftStruct, ValidatingThriftStructCodec3
}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.mutable
import scala.collection.mutable.Builder
import scala.reflect.{ClassTag, classTag}

/**
 * Acts both as the codec that every instance returns from _codec and as the builder factory; the
 * ids in these TField constants must agree with the literal ids 1, 2 and 3 matched in
 * decodeInternal, getFieldBlob, setField and unsetField.
 */
object GuideItem extends ValidatingThriftStructCodec3[GuideItem] with StructBuilderFactory[GuideItem] {
  val Struct = new TStruct("GuideItem")
  val TitleField = new TField("title", TType.STRING, 1)
  val TitleFieldManifest = manifest[String]
  val BodyField = new TField("body", TType.STRING, 2)
  val BodyFieldManifest = manifest[String]
  val EntitiesField = new TField("entities", TType.LIST, 3)
  /**
   * Manifest of the whole field type; the element type Entity is given separately in the third
   * entry of fieldInfos.
   */
  val EntitiesFieldManifest = manifest[_root_.scala.collection.Seq[Entity]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      TitleField,
      true,
      false,
      TitleFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      BodyField,
      false,
      true,
      BodyFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option("empty")
    ),
    new ThriftStructFieldInfo(
      EntitiesField,
      true,
      false,
      EntitiesFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(manifest[Entity]),
      Map.empty[String, String],
      Map.empty[String, String],
      _root_.scala.None,
      _root_.scala.Option(null)
    )
  )

  val structAnnotations: Map[String, String] =
    Map.empty[String, String]

  /**
   * One ClassTag per builder position, with 0, 1 and 2 for title, body and entities, the same
   * positions that build reads through fieldOr; body is tagged as a bare String because it is
   * required and not wrapped in Option.
   */
  private val fieldTypes: IndexedSeq[ClassTag[_]] = IndexedSeq[ClassTag[_]](
    classTag[_root_.scala.Option[_]],
    classTag[String],
    classTag[_root_.scala.Option[_]]
  )

  /**
   * Accessors in declaration order that metaData uses to read each field generically; because R is
   * erased, the cast in getValue does not fail here, only where the caller uses the value as a
   * wrong type.
   */
  private[this] val structFields: Seq[ThriftStructField[GuideItem]] = Seq[ThriftStructField[GuideItem]](
    new ThriftStructField[GuideItem](
      TitleField,
      _root_.scala.Some(TitleFieldManifest),
      classOf[GuideItem]) {
        def getValue[R](struct: GuideItem): R = struct.title.asInstanceOf[R]
    },
    new ThriftStructField[GuideItem](
      BodyField,
      _root_.scala.Some(BodyFieldManifest),
      classOf[GuideItem]) {
        def getValue[R](struct: GuideItem): R = struct.body.asInstanceOf[R]
    },
    new ThriftStructField[GuideItem](
      EntitiesField,
      _root_.scala.Some(EntitiesFieldManifest),
      classOf[GuideItem]) {
        def getValue[R](struct: GuideItem): R = struct.entities.asInstanceOf[R]
    }
  )

  /**
   * Lazy, so it is assembled on first request from the accessors, fieldInfos and the empty struct
   * annotations.
   */
  override lazy val metaData: ThriftStructMetaData[GuideItem] =
    ThriftStructMetaData(this, structFields, fieldInfos, Nil, structAnnotations)

  /**
   * Throws a TProtocolException if the required field body is null.
   */
  def validate(_item: guide.GuideItem): Unit = {
    // write calls this first, so a struct whose body was cleared with unsetBody cannot be
    // serialized; title and entities need no check because None marks their absence.
    if (_item.body == null) throw new org.apache.thrift.protocol.TProtocolException("Required field body cannot be null")
  }

  /**
   * Checks that the struct is a valid as a new instance. If there are any missing required or
   * construction time constraint validation errors, they will be in the returned Seq.
   */
  def validateNewInstance(item: guide.GuideItem): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[Issue]
    // add any construction time validation issues.
    buf ++= validateField(item.title)
    // fieldInfos(1) is the body entry, so the reported issue names body; validateField is still
    // applied to the null body afterwards.
    if (item.body == null) {
      buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(1))
    }
    buf ++= validateField(item.body)
    buf ++= validateField(item.entities)
    buf.toList
  }

  /**
   * Collects the validation violations of each field's value.
   */
  def validateInstanceValue(item: GuideItem): Set[ThriftValidationViolation] = {
    val violations = mutable.Set.empty[ThriftValidationViolation]
    // Each field is checked with its own name and the annotations of its fieldInfos entry at the
    // matching position.
    violations ++= validateFieldValue("title", item.title, fieldInfos(0).fieldAnnotations, None)
    violations ++= validateFieldValue("body", item.body, fieldInfos(1).fieldAnnotations, None)
    violations ++= validateFieldValue("entities", item.entities, fieldInfos(2).fieldAnnotations, None)
    violations.toSet
  }

  /**
   * Generates a copy of this struct without passthrough fields.
   * This is also applied to each of the entities.
   */
  def withoutPassthroughFields(original: guide.GuideItem): GuideItem =
    // The named arguments pick the three-argument constructor, which supplies an empty passthrough
    // map; entities is the only field holding nested structs, so it is the only one rebuilt.
    new Immutable(
      title =
        original.title,
      body =
        original.body,
      entities =
        original.entities.map(_.map { _entities1el =>
          Entity.withoutPassthroughFields(_entities1el)
        }))

  /**
   * An empty instance of this struct with placeholder values.
   */
  lazy val unsafeEmpty: GuideItem =
    // The fallback for GuideItemStructBuilder when no instance is given; body holds the
    // placeholder "empty" so the value passes validate and can be written.
    new Immutable(
      title = _root_.scala.None,
      body = "empty",
      entities = _root_.scala.None,
      _passthroughFields = com.twitter.scrooge.internal.TProtocols.NoPassthroughFields)

  /**
   * Creates a builder with no fields set.
   */
  def newBuilder(): com.twitter.scrooge.StructBuilder[GuideItem] =
    // Starting from None makes build take every unset position from unsafeEmpty.
    new GuideItemStructBuilder(_root_.scala.None, fieldTypes)

  /**
   * Delegates to the struct's own write, so encoding a struct with a null body fails in validate.
   */
  override def encode(_item: GuideItem, _oproto: TProtocol): Unit = { _item.write(_oproto) }

  /**
   * Decodes a struct from the given protocol. The struct is decoded lazily if the
   * protocol is a LazyTProtocol, and eagerly otherwise.
   *
   * If there is a failure decoding then a TProtocolException will be thrown.
   */
  override def decode(_iprot: TProtocol): GuideItem =
    _iprot match {
      case i: LazyTProtocol => decodeInternal(_iprot, true)
      case _ => decodeInternal(_iprot, false)
    }

  /**
   * Decodes all fields of the struct from the given protocol at once.
   */
  private[guide] def eagerDecode(_iprot: TProtocol): GuideItem = decodeInternal(_iprot, false)

  /**
   * Fields are taken in wire order, so an id that appears twice keeps its last value. In lazy mode
   * title and body are only skipped with their offsets saved, while entities is always fully
   * decoded because LazyImmutable holds it as a plain value.
   */
  private[this] def decodeInternal(_iprot: TProtocol, lazily: Boolean): GuideItem = {

    // -1 means the field was not seen; LazyImmutable turns -1 into None for title and null for
    // body.
    var titleOffset: Int = -1
    var title: _root_.scala.Option[String] = _root_.scala.None
    var bodyOffset: Int = -1
    var body: String = null
    // Presence is tracked apart from body because in lazy mode body stays null even when the field
    // was present.
    var _got_body = false
    var entities: _root_.scala.Option[_root_.scala.collection.Seq[Entity]] = _root_.scala.None

    // Stays null until readPassthroughField receives an unknown field; still being null at the end
    // selects NoPassthroughFields instead of building an empty map.
    var _passthroughFields: Builder[(Short, TFieldBlob), Map[Short, TFieldBlob]] = null
    var _done = false
    // Taken before readStructBegin so the range saved in LazyImmutable starts at the struct's
    // first byte.
    val _start_offset = if (lazily) _iprot.asInstanceOf[LazyTProtocol].offset else -1

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      val _fieldType = _field.`type`
      if (_fieldType == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "title")
            if (lazily) {
              titleOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            } else {
              title = _root_.scala.Some(_iprot.readString())
            }
          case 2 =>
            TProtocols.validateFieldType(TType.STRING, _fieldType, "body")
            if (lazily) {
              bodyOffset = _iprot.asInstanceOf[LazyTProtocol].offsetSkipString
            } else {
              body = _iprot.readString()
            }
            // Set in both modes, so the required-field check after the loop holds whether body was
            // read or only skipped.
            _got_body = true
          case 3 =>
            TProtocols.validateFieldType(TType.LIST, _fieldType, "entities")
            entities = _root_.scala.Some(readEntitiesValue(_iprot))
          case _ =>
            // Unknown ids are kept as blobs so write can pass them on through finishWritingStruct.
            _passthroughFields = TProtocols.readPassthroughField(_iprot, _field, _passthroughFields)
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Checked only once the whole struct has been consumed; an empty body string still counts as
    // present.
    if (!_got_body) TProtocols.throwMissingRequiredField("GuideItem", "body")

    val _passthroughFieldsResult =
      if (_passthroughFields == null)
        TProtocols.NoPassthroughFields
      else
        _passthroughFields.result()

    // The end offset is read after readStructEnd, so the saved range covers every field including
    // the STOP marker already consumed.
    if (lazily) new LazyImmutable(
      _iprot.asInstanceOf[LazyTProtocol],
      _iprot.asInstanceOf[LazyTProtocol].buffer,
      _start_offset,
      _iprot.asInstanceOf[LazyTProtocol].offset,
      titleOffset,
      bodyOffset,
      entities,
      _passthroughFieldsResult)
    else new Immutable(
      title,
      body,
      entities,
      _passthroughFieldsResult)
  }

  /**
   * Create a new instance of the Struct.
   */
  def apply(
    title: _root_.scala.Option[String] = _root_.scala.None,
    body: String,
    entities: _root_.scala.Option[_root_.scala.collection.Seq[Entity]] = _root_.scala.None
  ): GuideItem =
    new Immutable(
      title,
      body,
      entities
    )

  /**
   * Always Some, so a pattern such as GuideItem(t, b, e) matches every instance, lazy ones
   * included.
   */
  def unapply(_item: GuideItem): _root_.scala.Option[(_root_.scala.Option[String], String, _root_.scala.Option[_root_.scala.collection.Seq[Entity]])] =
    _root_.scala.Some(_item.toTuple)

  /**
   * Each element is read with Entity.decode, which itself picks lazy or eager decoding from the
   * protocol.
   */
  private[guide] def readEntitiesValue(_iprot: TProtocol): _root_.scala.collection.Seq[Entity] = {
    TProtocols().readList(_iprot, Entity.decode)
  }

  private def writeEntitiesValue(_oprot: TProtocol, _value: _root_.scala.collection.Seq[Entity]): Unit = {
    TProtocols().writeList(_oprot, _value, TType.STRUCT, (proto: TProtocol, elem: Entity) => elem.write(proto))
  }

  /**
   * Codec for the Immutable class that forwards encode, decode and metaData to the companion, so
   * both report the same metadata.
   */
  object Immutable extends ThriftStructCodec3[GuideItem] {
    override def encode(_item: GuideItem, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): GuideItem = GuideItem.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[GuideItem] = GuideItem.metaData
  }

  /**
   * The eager implementation holding plain values; every method that returns a changed struct
   * returns one of these.
   */
  class Immutable(
    val title: _root_.scala.Option[String],
    val body: String,
    val entities: _root_.scala.Option[_root_.scala.collection.Seq[Entity]],
    override val _passthroughFields: Map[Short, TFieldBlob])
    extends GuideItem {
    def this(
      title: _root_.scala.Option[String] = _root_.scala.None,
      body: String,
      entities: _root_.scala.Option[_root_.scala.collection.Seq[Entity]] = _root_.scala.None
    ) = this(
      title,
      body,
      entities,
      Map.empty
    )
  }

  /**
   * Decodes title and body lazily from the underlying buffer, and writes the raw
   * bytes back out directly when writing to a LazyTProtocol.
   */
  private[this] class LazyImmutable(
    _proto: LazyTProtocol,
    _buf: Array[Byte],
    _start_offset: Int,
    _end_offset: Int,
    titleOffset: Int,
    bodyOffset: Int,
    val entities: _root_.scala.Option[_root_.scala.collection.Seq[Entity]],
    override val _passthroughFields: Map[Short, TFieldBlob])
    extends GuideItem {

    /**
     * When the target is also a LazyTProtocol the original bytes, passthrough fields included, are
     * copied verbatim without re-running validate; any other protocol re-encodes through the
     * trait's write, which decodes title and body on access.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded once, on first access, from the buffer this instance keeps; an offset of -1 means
     * title was absent on the wire.
     */
    lazy val title: _root_.scala.Option[String] =
      if (titleOffset == -1) _root_.scala.None
      else {
        _root_.scala.Some(_proto.decodeString(_buf, titleOffset))
      }
    lazy val body: String =
      if (bodyOffset == -1) null
      else {
        _proto.decodeString(_buf, bodyOffset)
      }

    /**
     * Cached because the fields never change; computing it reads the product elements and so
     * decodes title and body.
     */
    override lazy val hashCode: Int = super.hashCode
  }
}

/**
 * Shared by Immutable and LazyImmutable; every member below reads fields only through the abstract
 * accessors, so it behaves the same for both.
 */
trait GuideItem
  extends com.twitter.scrooge.ThriftStruct
  with _root_.scala.Product3[_root_.scala.Option[String], String, _root_.scala.Option[_root_.scala.collection.Seq[Entity]]]
  with com.twitter.scrooge.ValidatingThriftStruct[GuideItem]
  with java.io.Serializable
{
  import GuideItem._

  def title: _root_.scala.Option[String]
  def body: String
  def entities: _root_.scala.Option[_root_.scala.collection.Seq[Entity]]

  def _passthroughFields: Map[Short, TFieldBlob] = Map.empty
  /**
   * These back Product3, whose productIterator is what equals, hashCode and toString walk.
   */
  def _1 = title
  def _2 = body
  def _3 = entities
  def toTuple: _root_.scala.Tuple3[_root_.scala.Option[String], String, _root_.scala.Option[_root_.scala.collection.Seq[Entity]]] = {
    (
      title,
      body,
      entities
    )
  }

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    val passedthroughValue = _passthroughFields.get(_fieldId)
    if (passedthroughValue.isDefined) {
      passedthroughValue
    } else {
      // Only the value is encoded, with no field header, since the TField is returned next to the
      // bytes in the blob.
      val _buff = new TMemoryBuffer(32)
      val _oprot = new TCompactProtocol(_buff)
      val _fieldOpt: _root_.scala.Option[TField] =
        // For example, id 2 with body "hi" gives a blob of "hi" in compact encoding tagged with
        // BodyField; id 1 with title None, or id 7 absent from the passthrough map, gives None.
        _fieldId match {
          case 1 =>
            if (title.isDefined) {
              _oprot.writeString(title.get)
              _root_.scala.Some(GuideItem.TitleField)
            } else {
              _root_.scala.None
            }
          case 2 =>
            if (body != null) {
              _oprot.writeString(body)
              _root_.scala.Some(GuideItem.BodyField)
            } else {
              _root_.scala.None
            }
          case 3 =>
            if (entities.isDefined) {
              writeEntitiesValue(_oprot, entities.get)
              _root_.scala.Some(GuideItem.EntitiesField)
            } else {
              _root_.scala.None
            }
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
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id).map(id -> _) }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is known, the blob is decoded and the resulting value is set to the
   * associated field.  If the field is unknown, the blob is
   * placed in the passthrough map.
   */
  def setField(_blob: TFieldBlob): GuideItem = {
    // Starting from the current values means only the blob's field changes; on a lazy instance
    // reading this.title and this.body here forces their decoding.
    var title: _root_.scala.Option[String] = this.title
    var body: String = this.body
    var entities: _root_.scala.Option[_root_.scala.collection.Seq[Entity]] = this.entities
    var _passthroughFields = this._passthroughFields
    // Reads the blob back with the compact encoding that getFieldBlob produces.
    val _iprot = _blob.read
    _blob.id match {
      case 1 =>
        title = _root_.scala.Some(_iprot.readString())
      case 2 =>
        body = _iprot.readString()
      case 3 =>
        entities = _root_.scala.Some(readEntitiesValue(_iprot))
      case _ =>
        // Adding to the map replaces any earlier blob under the same id.
        _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      title,
      body,
      entities,
      _passthroughFields
    )
  }

  /**
   * Optional fields are set to None and body is set to null.  The field id is
   * also removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): GuideItem = {
    // An unknown id changes no field but is still removed from the passthrough map.
    var title: _root_.scala.Option[String] = this.title
    var body: String = this.body
    var entities: _root_.scala.Option[_root_.scala.collection.Seq[Entity]] = this.entities

    _fieldId match {
      case 1 =>
        title = _root_.scala.None
      case 2 =>
        body = null
      case 3 =>
        entities = _root_.scala.None
      case _ =>
    }
    new Immutable(
      title,
      body,
      entities,
      _passthroughFields - _fieldId
    )
  }

  def unsetTitle: GuideItem = unsetField(1)

  def unsetBody: GuideItem = unsetField(2)

  def unsetEntities: GuideItem = unsetField(3)

  /**
   * Fields go out in id order 1, 2, 3, each only when present, and finishWritingStruct then
   * receives the passthrough fields to complete the struct.
   */
  override def write(_oprot: TProtocol): Unit = {
    GuideItem.validate(this)
    _oprot.writeStructBegin(Struct)
    if (title.isDefined) {
      _oprot.writeFieldBegin(TitleField)
      _oprot.writeString(title.get)
      _oprot.writeFieldEnd()
    }
    if (body != null) {
      _oprot.writeFieldBegin(BodyField)
      _oprot.writeString(body)
      _oprot.writeFieldEnd()
    }
    if (entities.isDefined) {
      _oprot.writeFieldBegin(EntitiesField)
      writeEntitiesValue(_oprot, entities.get)
      _oprot.writeFieldEnd()
    }
    TProtocols.finishWritingStruct(_oprot, _passthroughFields)
  }

  /**
   * Passthrough fields carry over unless replaced; a lazy source has title and body decoded to
   * fill the defaults.
   */
  def copy(
    title: _root_.scala.Option[String] = this.title,
    body: String = this.body,
    entities: _root_.scala.Option[_root_.scala.collection.Seq[Entity]] = this.entities,
    _passthroughFields: Map[Short, TFieldBlob] = this._passthroughFields
  ): GuideItem =
    new Immutable(
      title,
      body,
      entities,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[GuideItem]

  /**
   * Compares title, body and entities pairwise, then the passthrough maps, so two structs
   * differing only in unknown fields are unequal.
   */
  private[this] def _equals(other: GuideItem): Boolean =
    productArity == other.productArity &&
      productIterator.sameElements(other.productIterator) &&
      _passthroughFields == other._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(other.asInstanceOf[GuideItem])

  /**
   * Hashes only the product elements, not passthrough fields, which still keeps equal structs at
   * equal hashes since equality requires equal elements.
   */
  override def hashCode(): Int = {
    _root_.scala.runtime.ScalaRunTime._hashCode(this)
  }

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)

  override def productPrefix: String = "GuideItem"

  def _codec: ValidatingThriftStructCodec3[GuideItem] = GuideItem

  /**
   * Seeds the builder with this instance, so unset positions keep this struct's values and its
   * passthrough fields.
   */
  def newBuilder(): StructBuilder[GuideItem] = new GuideItemStructBuilder(_root_.scala.Some(this), fieldTypes)

}

private[guide] class GuideItemStructBuilder(instance: Option[GuideItem], fieldTypes: IndexedSeq[ClassTag[_]])
  extends StructBuilder[GuideItem](fieldTypes) {

  import GuideItem._

  /**
   * A position in fieldTypes that setField did not set keeps the value of the instance, or of
   * unsafeEmpty when there is none; the passthrough fields are the instance's.
   */
  private[this] val _struct: GuideItem = instance.getOrElse(unsafeEmpty)

  /**
   * A null entry counts as unset, so a field explicitly set to null takes the fallback value
   * instead.
   */
  private[this] def fieldOr[A](position: Int, unset: A): A =
    if (fieldArray(position) == null) unset else fieldArray(position).asInstanceOf[A]

  /**
   * For example, a builder from the companion with only position 1 set to "text" builds title
   * None, body "text", entities None and no passthrough fields, all taken from unsafeEmpty.
   */
  def build(): GuideItem =
    new Immutable(
      fieldOr(0, _struct.title),
      fieldOr(1, _struct.body),
      fieldOr(2, _struct.entities),
      _struct._passthroughFields
    )
}
