//An entity paired with the time it should be spawned
class CreateEntity
{
	Entity entity;
	double time;
	
	CreateEntity()
	{ }
	CreateEntity(Entity newEntity, double spawnTime)
	{
		entity = newEntity;
		time = spawnTime;
	}
	/**
	 * Copies the reference, so both objects share the same entity.
	 */
	CreateEntity(CreateEntity other)
	{
		entity = other.entity;
		time = other.time;
	}
}
